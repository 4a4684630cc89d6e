package org.renverel.cineamo.view.android.activity

/**
 * A marker interface for activities that don't require initialization.
 */
interface NoInitializationRequiredActivityInterface
