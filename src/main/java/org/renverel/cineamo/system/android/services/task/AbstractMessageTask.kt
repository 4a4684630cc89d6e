/*
 * Base for typed message tasks; keeps the constructor's context under both applicationContext and
 * context, unchanged.
 */
package org.renverel.cineamo.system.android.services.task

import android.content.Context

abstract class AbstractMessageTask<MessageContentClass>(context: Context) :
    MessageTaskInterface<MessageContentClass> {
    val applicationContext: Context = context
    val context: Context = context
}
