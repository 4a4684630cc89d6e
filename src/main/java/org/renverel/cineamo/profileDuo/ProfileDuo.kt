/*
 * Draws a small profile badge: a background image fills the box, and a round profile picture and a
 * round "+" bubble sit centred on top of it. The picture is loaded with Glide from the view
 * model's profileImageUrl, and the avatar drawable shows while it loads. Both circles are sized as
 * fractions of the available height, so the caller's modifier sets the badge's scale.
 */
package org.renverel.cineamo.profileDuo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

import org.renverel.cineamo.R
import org.renverel.cineamo.system.extensions.defaultFont

@Composable
fun ProfileDuo(
  modifier: Modifier = Modifier,
  model: ProfileDuoViewModel = ProfileDuoViewModel(),
) {
  // The view model keeps this in Compose state, so a new URL triggers recomposition here.
  val profileImageUrl = model.profileImageUrl

  Box(modifier, contentAlignment = Alignment.Center) {
    Image(
      painter = painterResource(id = R.drawable.im_profile_duo_background),
      contentDescription = "Background",
      modifier = Modifier.fillMaxSize()
    )

    // Negative spacing makes the two circles overlap by 4 dp, and zIndex on the picture keeps it
    // drawn above the bubble.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy((-4).dp)) {
      // 60% of the row height, made square and clipped to a circle by 100-percent corners, with
      // dark blue behind any transparent pixels.
      GlideImage(
        model = profileImageUrl,
        contentDescription = "Profile Image",
        loading = placeholder(R.drawable.im_avatar),
        modifier = Modifier
          .fillMaxHeight(0.6f)
          .aspectRatio(1f)
          .zIndex(1f)
          .clip(RoundedCornerShape(100))
          .background(colorResource(id = R.color.colorDarkBlue))
      )

      // A smaller circle at 50% height. White is painted before colorDarkBlue10, so any
      // transparency in that colour shows white instead of the background image.
      Box(
        modifier = Modifier
          .fillMaxHeight(0.5f)
          .aspectRatio(1f)
          .clip(RoundedCornerShape(100))
          .background(Color.White)
          .background(colorResource(id = R.color.colorDarkBlue10)),
        contentAlignment = Alignment.TopStart,
      ) {
        // Unbounded wrapping lets the 26 sp glyph measure larger than the circle instead of being
        // squeezed, while it stays centred.
        Text(
          text = "+",
          modifier = Modifier
            .wrapContentSize(unbounded = true)
            .align(Alignment.Center),
          style = Font.defaultFont(26.sp, FontWeight.Bold),
          color = colorResource(id = R.color.colorPurple),
        )
      }
    }
  }
}

@Preview
@Composable
private fun PreviewProfileDuo() {
  // Preview in a 64 dp tall container with a default view model, so the URL is null and the
  // placeholder is shown.
  Box(modifier = Modifier.height(64.dp), contentAlignment = Alignment.TopStart) {
    ProfileDuo()
  }
}
