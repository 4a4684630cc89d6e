/*
 * Empty marker interface that declares nothing for implementers to provide.
 */
package org.renverel.cineamo.view.android.fragment.stack

interface NoReuseInterface
