/*
 * Subtype that adds nothing beyond the logging helpers of its parent.
 */
package org.renverel.cineamo.view.android.fragment.stack

interface FragmentApplicationControllerAwareInterface : ApplicationControllerAwareInterface
