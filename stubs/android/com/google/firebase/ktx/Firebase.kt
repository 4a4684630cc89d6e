// Stand-in for Firebase's com.google.firebase.ktx.Firebase (not served by any registry): only the
// receiver of the extension properties such as Firebase.analytics.
package com.google.firebase.ktx

object Firebase
