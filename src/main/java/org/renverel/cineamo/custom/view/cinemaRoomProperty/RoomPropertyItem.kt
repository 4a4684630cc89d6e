package org.renverel.cineamo.custom.view.cinemaRoomProperty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.RoomPropertyItemBinding

/**
 * Custom [LinearLayout] that can hold an icon and a title.
 *
 *
 * @property mIcon Provide this by using *app:rpIcon* property inside the main layout.
 * @property mIconColor the tint color of the [mIcon]. Provide this by using *app:rpIconColor* property inside the main layout.
 * @property mTitle Provide this by using *app:rpTitle* property inside the main layout.
 * @property mTitleColor the color of the [mTitle]. Provide this by using *app:rpTitleColor* property inside the main layout.
 * @property _binding The [RoomPropertyItemBinding] used to access the inflated layout.
 */
class RoomPropertyItem constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var mIcon: Int? = null
    private var mIconColor: Int = ContextCompat.getColor(context, android.R.color.white)
    private var mTitle: String? = null
    private var mTitleColor: Int = ContextCompat.getColor(context, android.R.color.white)

    private var _binding: RoomPropertyItemBinding? = null

    /**
     * Creates a [RoomPropertyItem] programmatically.
     *
     * @param icon The icon to show
     * @param title The title to show
     */
    constructor(context: Context, @DrawableRes icon: Int, title: String) : this(context, null) {
        mIcon = icon
        mTitle = title
        setupView()
    }

    /**
     * Initialization.
     */
    init {
        // Views built with the secondary constructor pass null attrs, so they skip this block and
        // call setupView after their own fields are set.
        if (attrs != null) {
            // Each attribute lookup falls back to the field's current value. That is why this init
            // block must stay below the property initializers that set the white defaults.
            val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.RoomPropertyItem,
                0, 0
            )
            try {
                // 0 means the attribute is absent, and setupView then hides the icon.
                mIcon = a.getResourceId(R.styleable.RoomPropertyItem_rpIcon, 0)
                mIconColor = a.getColor(R.styleable.RoomPropertyItem_rpIconColor, mIconColor)
                mTitle = a.getString(R.styleable.RoomPropertyItem_rpTitle)
                mTitleColor = a.getColor(R.styleable.RoomPropertyItem_rpTitleColor, mTitleColor)
            } finally {
                // The TypedArray goes back to the pool even if a read throws.
                a.recycle()
            }
            setupView()
        }
    }

    /**
     * Sets up the view.
     */
    private fun setupView() {
        // Every setter calls this method, so the layout is inflated only once and later calls just
        // rebind values.
        if (_binding == null)
            _binding = RoomPropertyItemBinding.inflate(LayoutInflater.from(context), this, true)

        val icon: ImageView? = _binding?.itemIcon
        val title: TextView? = _binding?.itemTitle

        title?.text = mTitle
        title?.setTextColor(mTitleColor)

        // Both null (programmatic view with no icon) and 0 (no rpIcon in XML) hide the icon
        // instead of loading resource 0.
        if (mIcon == null || mIcon == 0)
            icon?.visibility = View.GONE
        else{
            // The icon is non-null here because of the check above.
            icon?.setImageResource(mIcon!!)
            icon?.setColorFilter(mIconColor)
            icon?.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the enabled state and refreshes the view.
     *
     * @param enabled Whether the view is enabled or not.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The current fields are reapplied to the child views whenever the enabled state changes.
        setupView()
    }

    /**
     * Set the [RoomPropertyItem] [mIcon] property.
     * Provides a simple way to set it.
     *
     * @param icon Provide the [Int] Id of the drawable.
     */
    fun setIcon(@DrawableRes icon: Int) {
        mIcon = icon
        setupView()
    }

    /**
     * Set the [RoomPropertyItem] [mTitle] property.
     * Provides a simple way to set it.
     *
     * @param title The [mTitle] to set.
     */
    fun setTitle(title: String) {
        mTitle = title
        setupView()
    }

    /**
     * This method has not been implemented to avoid conflict between [OnRoomPropertyItemClickListener] and the [OnClickListener].
     * Please use [setOnRoomPropertyItemClickListener] to catch the click event on the [RoomPropertyItem].
     */
    @Deprecated(
        "",
        ReplaceWith("setOnRoomPropertyItemClickListener"),
        DeprecationLevel.ERROR
    )
    /**
     * Any call throws, and DeprecationLevel.ERROR stops Kotlin callers from compiling against it.
     * Clicks must go through setOnRoomPropertyItemItemClickListener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        throw NoSuchMethodException("Please use 'setOnRoomPropertyItemItemClickListener'")
    }

    /**
     * Set the [RoomPropertyItem] [OnRoomPropertyItemClickListener].
     * Please consider this instead of the common [OnClickListener].
     *
     * @param listener The [OnRoomPropertyItemClickListener] to be fired
     */
    fun setOnRoomPropertyItemItemClickListener(listener: OnRoomPropertyItemClickListener?) {
        // This calls super directly because this class's own setOnClickListener always throws.
        // Passing null still installs a click handler, which then does nothing.
        super.setOnClickListener { view: View? ->
            if (this.isEnabled && listener != null)
                // The view is this item, so the cast holds. While disabled, clicks reach the
                // handler but are dropped here.
                listener.onItemClick(view as RoomPropertyItem)
        }
    }

    /**
     * Set the [RoomPropertyItem] internal click listener.
     * Use this method instead of the common [OnClickListener].
     *
     * @param callback The function that has to be executed when the [RoomPropertyItem] is clicked.
     */
    fun setOnRoomPropertyItemClickListener(callback: (RoomPropertyItem) -> Unit){
        // The Kotlin lambda is wrapped into the fun interface through SAM conversion.
        setOnRoomPropertyItemItemClickListener { item: RoomPropertyItem -> callback(item) }
    }
}
