/*
 * Builds a settings row from XML attributes and keeps it redrawn as its state changes. initValues
 * copies the title, subtitle, icon, colours, switch and decorator flags, backgrounds, font and
 * padding from the styleable array into fields. Each field's setter calls updateView, which
 * repaints every child view from all fields plus the current enabled and clickable state.
 * setupView then connects the switch to the stored callback and draws once. The public setters
 * redraw the same way, and click listeners are wrapped so that clicks on a disabled row are
 * ignored.
 */
package org.renverel.cineamo.custom.view.settings

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.SettingsItemBinding

class SettingsItem(context: Context, set: AttributeSet) : CustomView<SettingsItemBinding>(
    context,
    R.styleable.SettingsItem,
    set
) {

  /**
   * Read through the binding on each access rather than cached in a field.
   */
  private val itemSwitch: SwitchCompat
    get() {
      return _binding.itemSwitch
    }

  // Custom instance variables
  private var onSwitchCheckedChange: ((SwitchCompat, Boolean) -> Unit)? = null

  // The theme's text colours: light on the screens' navy background, dark in the white sheets.
  private var mTitleColor: Int = context.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary)).run { getColor(0, 0).also { recycle() } }
    set(value) {
      field = value
      updateView()
    }

  /**
   * All disabled colours default to the same text_disabled colour until initValues overrides them.
   */
  private var mTitleColorDisabled: Int =
      ContextCompat.getColor(context, R.color.text_disabled)
    set(value) {
      field = value
      updateView()
    }

  private var mSubColor: Int = context.obtainStyledAttributes(intArrayOf(android.R.attr.textColorSecondary)).run { getColor(0, 0).also { recycle() } }
    set(value) {
      field = value
      updateView()
    }

  private var mSubColorDisabled: Int =
      ContextCompat.getColor(context, R.color.text_disabled)
    set(value) {
      field = value
      updateView()
    }

  private var mIconColor: Int = ContextCompat.getColor(context, android.R.color.white)
    set(value) {
      field = value
      updateView()
    }

  private var mIconColorDisabled: Int =
      ContextCompat.getColor(context, R.color.text_disabled)
    set(value) {
      field = value
      updateView()
    }

  private var mDecoratorColorDisabled: Int =
      ContextCompat.getColor(context, R.color.text_disabled)
    set(value) {
      field = value
      updateView()
    }

  // -1 means no background was configured; the theme's selectable background is used then
  private var mBackground: Int = -1
    set(value) {
      field = value
      updateView()
    }

  /**
   * Resource id 0 given to setBackgroundResource removes the background, so a disabled row has
   * none unless one is configured.
   */
  private var mBackgroundDisabled: Int = 0
    set(value) {
      field = value
      updateView()
    }

  /**
   * Zero means no icon and makes updateView hide the icon view.
   */
  private var mIcon: Int = 0
    set(value) {
      field = value
      updateView()
    }

  private var mTitle: String? = null
    set(value) {
      field = value
      updateView()
    }

  private var mTitleFontFamily: Typeface? = null
    set(value) {
      field = value
      updateView()
    }

  private var mSub: String? = null
    set(value) {
      field = value
      updateView()
    }

  private var mShowSwitch: Boolean = false
    set(value) {
      field = value
      updateView()
    }

  private var mCheckedSwitch: Boolean = false
    set(value) {
      field = value
      updateView()
    }

  private var mShowDecorator: Boolean = false
    set(value) {
      field = value
      updateView()
    }

  /**
   * Resolves the theme's selectableItemBackground attribute so its resourceId can be used as a
   * drawable resource.
   */
  private fun getDefaultBackground(): TypedValue {
    val background = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, background, true)
    return background
  }

  /**
   * Called by every field setter, so during initValues it runs once per assigned field; it must
   * tolerate partly initialised state.
   */
  private fun updateView() {
    _binding.itemView.apply {
      // A row can take focus only when it is both enabled and clickable.
      isFocusable = this@SettingsItem.isEnabled && this@SettingsItem.isClickable
      if (this@SettingsItem.isEnabled) {
        if (this@SettingsItem.isClickable) {
          // An enabled row that is not clickable keeps whatever background it already had.
          setBackgroundResource(mBackground)
        }
      } else {
        setBackgroundResource(mBackgroundDisabled)
      }
    }

    _binding.itemIcon.apply {
      if (mIcon != 0) {
        setImageResource(mIcon)
        if (this@SettingsItem.isEnabled) {
          setColorFilter(mIconColor)
        } else {
          setColorFilter(mIconColorDisabled)
        }
        visibility = View.VISIBLE
      } else {
        visibility = View.GONE
      }
    }

    _binding.itemTitle.apply {
      text = mTitle
      // The typeface is replaced only when a font was configured; otherwise the layout's typeface
      // stays.
      mTitleFontFamily?.let { typeface = it }
      if (this@SettingsItem.isEnabled) {
        setTextColor(mTitleColor)
      } else {
        setTextColor(mTitleColorDisabled)
      }
    }

    _binding.itemSub.apply {
      // A null or empty subtitle hides the view without clearing its old text.
      if (mSub.isNullOrEmpty()) {
        visibility = View.GONE
      } else {
        text = mSub
        if (this@SettingsItem.isEnabled) {
          setTextColor(mSubColor)
        } else {
          setTextColor(mSubColorDisabled)
        }
        visibility = View.VISIBLE
      }
    }

    itemSwitch.apply {
      if (mShowSwitch) {
        visibility = View.VISIBLE
        // Setting isChecked here fires the switch listener, so the stored callback also runs on
        // programmatic changes.
        isChecked = mCheckedSwitch
      } else {
        visibility = View.GONE
      }
    }

    _binding.itemDecorator.apply {
      if (mShowDecorator) {
        visibility = View.VISIBLE
        // The tint is applied only when the row is disabled. Enabling the row again does not clear
        // it.
        if (!this@SettingsItem.isEnabled) setColorFilter(mDecoratorColorDisabled, PorterDuff.Mode.SRC_IN)
      } else {
        visibility = View.GONE
      }
    }
  }

  /** Custom methods for initializing the properties */
  override fun initValues(typedArray: TypedArray) {
    // Every getColor or getBoolean call falls back to the field's current value, so an absent
    // attribute keeps the theme or default value.
    mTitle = typedArray.getString(R.styleable.SettingsItem_title)
    mTitleColor = typedArray.getColor(R.styleable.SettingsItem_titleColor, mTitleColor)
    mTitleColorDisabled =
        typedArray.getColor(R.styleable.SettingsItem_titleColorDisabled, mTitleColorDisabled)

    mSub = typedArray.getString(R.styleable.SettingsItem_sub)
    mSubColor = typedArray.getColor(R.styleable.SettingsItem_subColor, mSubColor)
    mSubColorDisabled =
        typedArray.getColor(R.styleable.SettingsItem_subColorDisabled, mSubColorDisabled)

    mIcon = typedArray.getResourceId(R.styleable.SettingsItem_icon, mIcon)
    mIconColor = typedArray.getColor(R.styleable.SettingsItem_iconColor, mIconColor)
    mIconColorDisabled =
        typedArray.getColor(R.styleable.SettingsItem_iconColorDisabled, mIconColorDisabled)

    mShowSwitch = typedArray.getBoolean(R.styleable.SettingsItem_showSwitch, mShowSwitch)
    mCheckedSwitch = typedArray.getBoolean(R.styleable.SettingsItem_checkedSwitch, mCheckedSwitch)

    mShowDecorator = typedArray.getBoolean(R.styleable.SettingsItem_showDecorator, mShowDecorator)
    mDecoratorColorDisabled =
        typedArray.getColor(R.styleable.SettingsItem_decoratorColorDisabled, mDecoratorColorDisabled)

    mBackground = typedArray.getResourceId(R.styleable.SettingsItem_background, mBackground)
    // With no background attribute, the -1 default survives and is replaced by the theme's
    // selectable background.
    if (mBackground == -1) mBackground = getDefaultBackground().resourceId
    mBackgroundDisabled =
        typedArray.getResourceId(R.styleable.SettingsItem_backgroundDisabled, mBackgroundDisabled)

    // hasValue guards the font lookup so that the typeface is left null when no font attribute is
    // given.
    if (typedArray.hasValue(R.styleable.SettingsItem_titleFontFamily)) {
      val fontId = typedArray.getResourceId(R.styleable.SettingsItem_titleFontFamily, -1)
      mTitleFontFamily = fontId.let { ResourcesCompat.getFont(context, it) }
    }

    // These assignments go through the overridden setters (setEnabled redraws), and both default
    // to true.
    isEnabled = typedArray.getBoolean(R.styleable.SettingsItem_enabled, true)
    isClickable = typedArray.getBoolean(R.styleable.SettingsItem_clickable, true)

    // Example: with only android:padding set to 8px, both horizontal and vertical resolve to 8.
    // With paddingVertical set to 4px as well, the result is 8 left and right, 4 top and bottom.
    // With nothing set, all four sides get spacing_9.
    val defaultPadding = context.resources.getDimensionPixelSize(R.dimen.spacing_9)
    val padding =
        typedArray.getDimensionPixelSize(R.styleable.SettingsItem_android_padding, defaultPadding)
    val paddingHorizontal =
        typedArray.getDimensionPixelSize(
            R.styleable.SettingsItem_android_paddingHorizontal,
            padding
        )
    val paddingVertical =
        typedArray.getDimensionPixelSize(R.styleable.SettingsItem_android_paddingVertical, padding)

    // Padding is moved from the root to itemView so that itemView's background also covers the
    // padded area.
    rootView.setPadding(0, 0, 0, 0)
    _binding.itemView.setPadding(
        paddingHorizontal,
        paddingVertical,
        paddingHorizontal,
        paddingVertical
    )
    _binding.itemTitle.apply {
      val defaultFontSize = this@SettingsItem.context.resources.getDimension(R.dimen.font_size_14)
      val fontSize =
        typedArray.getDimension(R.styleable.SettingsItem_titleFontSize, defaultFontSize)

      // getDimension already returns pixels. Passing the size as PX avoids scaling it a second
      // time as sp.
      setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
    }
  }

  /**
   * View setup method, instance variables already have all property values configured at this point
   */
  override fun setupView(view: View) {
    // The switch forwards to whatever callback is stored at the moment of each change, so a
    // callback registered later still receives events.
    itemSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
      onSwitchCheckedChange?.invoke(buttonView as SwitchCompat, isChecked)
    }
    updateView()
  }

  override fun getViewBinding(
      inflater: LayoutInflater,
      container: ViewGroup?,
      attachToParent: Boolean
  ): SettingsItemBinding {
    return SettingsItemBinding.inflate(inflater, container, attachToParent)
  }

  /** Overrides for setting properties */
  override fun setEnabled(enabled: Boolean) {
    // Redraws so that colours, backgrounds and focusability follow the new enabled state.
    super.setEnabled(enabled)
    updateView()
  }

  fun setTitle(title: String?) {
    mTitle = title
  }

  fun setSubTitle(subTitle: String?) {
    mSub = subTitle
  }

  /**
   * Changes the switch's checked state, not whether the switch is enabled.
   */
  fun setSwitchEnabled(state: Boolean) {
    mCheckedSwitch = state
  }

  override fun setOnClickListener(l: OnClickListener?) {
    // Routes plain click listeners through the enabled check below. The View passed to onClick is
    // this row.
    setOnSettingsItemClickListener { l?.onClick(it) }
  }

  fun setOnSettingsItemClickListener(listener: OnSettingsItemClickListener?){
    super.setOnClickListener {
      // Clicks are swallowed while the row is disabled. The clicked view is this row, so the cast
      // holds.
      if (isEnabled) listener?.onItemClick(it as SettingsItem)
    }
  }

  /**
   * Wraps a lambda in the functional interface so Kotlin callers can pass a block.
   */
  fun setOnSettingsItemClickListener(callback: (SettingsItem) -> Unit) {
    setOnSettingsItemClickListener(object : OnSettingsItemClickListener {
      override fun onItemClick(item: SettingsItem) {
        callback.invoke(item)
      }
    })
  }

  fun setOnCheckedChangeListener(listener: (SwitchCompat, Boolean) -> Unit) {
    // The check runs once at registration. A listener set while the row is disabled or has no
    // switch is not stored, and the earlier callback stays in place.
    if (isEnabled && mShowSwitch) this.onSwitchCheckedChange = listener
  }
}
