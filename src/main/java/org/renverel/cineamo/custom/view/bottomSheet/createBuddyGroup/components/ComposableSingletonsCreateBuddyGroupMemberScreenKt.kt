/*
 * Holds three fixed composable content blocks as values on one object. Each is created once when
 * the object initializes and is reused on every read: a remove icon, a bold loading label and a
 * search image. Both icons are tinted with the dark blue color resource.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.renverel.cineamo.R

object `ComposableSingletons$CreateBuddyGroupMemberScreenKt` {
  /**
   * Close icon whose "Remove" content description is what accessibility services announce.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
      Icon(painter = painterResource(R.drawable.ic_close_16pt), contentDescription = "Remove",
          tint = colorResource(R.color.colorDarkBlue))
  }

  internal val `lambda-2`: @Composable () -> Unit = {
      Text(text = "Loading ...", fontWeight = FontWeight.Bold)
  }

  /**
   * The null content description leaves this decorative search image out of accessibility, and
   * ColorFilter.tint recolors the drawable at a fixed 24dp size.
   */
  internal val `lambda-3`: @Composable () -> Unit = {
      val modifier = Modifier.size(24.dp)
      Image(painter = painterResource(R.drawable.ic_search_24pt), contentDescription = null,
          modifier = modifier, colorFilter = ColorFilter.tint(colorResource(R.color.colorDarkBlue)))
  }
}
