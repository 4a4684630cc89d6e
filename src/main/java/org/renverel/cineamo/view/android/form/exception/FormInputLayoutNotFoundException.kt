/*
 * Extends Throwable rather than Exception, so catch blocks for Exception do not intercept it.
 */
package org.renverel.cineamo.view.android.form.exception

class FormInputLayoutNotFoundException(format: String) : Throwable(format)
