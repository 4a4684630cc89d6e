/*
 * A labelled text input that keeps its wanted state in private backing fields and copies all of it
 * onto three subclass-supplied child views: an edit field, a label and a layout. Every
 * backing-field setter calls updateView, so any change reapplies colors, line limits, input type,
 * hint and click listeners. State arrives from styled XML attributes through initValues and from
 * the public properties. The focus listener set up in setupView copies typed text back into mText
 * and records focus, which picks the label color. The mTextApplied flag makes sure mText is
 * written into the edit field only once after each change.
 */
package org.renverel.cineamo.custom.view.textinput

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.system.extensions.setOnClickListenerPromise
import org.renverel.cineamoMp.system.deferred.PromiseInterface

/**
 * Subclasses provide the binding and the three views; the superclass gets R.styleable.TextInput,
 * so initValues reads from that attribute set.
 */
abstract class TextInput<Binding: ViewBinding>(
    context: Context, attrs: AttributeSet? = null
) : CustomView<Binding>(
    context, R.styleable.TextInput, attrs
) {
    /**
     * updateView reads these three views, so a subclass must have them ready before any backing
     * field is assigned through its setter.
     */
    abstract val textInput: TextInputEditText
    abstract val textInputLabel: TextView
    abstract val textInputLayout: TextInputLayout

    private var mLabelDefaultColor = ContextCompat.getColor(context, R.color.colorWhite50)
        set(value) {
            field = value
            updateView()
        }
    private var mLabel: String? = null
        set(value) {
            field = value
            updateView()
        }
    /**
     * Resetting mTextApplied makes the next updateView write this value into the edit field.
     */
    private var mText: String? = null
        set(value) {
            field = value
            mTextApplied = false
            updateView()
        }
    /**
     * False means mText has not yet been written into the edit field.
     */
    private var mTextApplied = false

    private var mIsFocused = false
        set(value) {
            field = value
            updateView()
        }
    private var mFocusOutlineColor = Color.BLACK
        set(value) {
            field = value
            updateView()
        }
    private var mIsFocusable = true
        set(value) {
            field = value
            updateView()
        }

    private var mErrorColor = ContextCompat.getColor(context, R.color.colorBerry)
        set(value) {
            field = value
            updateView()
        }

    private var mInputType: Int = 0
        set(value) {
            field = value
            updateView()
        }
    private var mImeOptions: Int = 0
        set(value) {
            field = value
            updateView()
        }

    private var mIsEnabled: Boolean = true
        set(value) {
            field = value
            updateView()
        }
    private var mIsClickable: Boolean = true
        set(value) {
            field = value
            updateView()
        }

    private var mMinLines: Int = 0
        set(value) {
            field = value
            updateView()
        }
    private var mMaxLines: Int = 0
        set(value) {
            field = value
            updateView()
        }
    private var mGravity: Int = GravityCompat.START
        set(value) {
            field = value
            updateView()
        }

    private var mIconTint: Int = ContextCompat.getColor(context, android.R.color.black)
        set(value) {
            field = value
            updateView()
        }

    /**
     * A null value becomes "", so the hint is never set from null, even when initValues finds no
     * placeholderText attribute.
     */
    private var mPlaceholderText: String? = ""
        set(value) {
            field = value ?: ""
            updateView()
        }

    /**
     * The promise callback below takes precedence over this plain listener in updateView.
     */
    private var onClickListener: ((v: View) -> Unit)? = null
    private var onClickListenerCallback: ((v: View) -> PromiseInterface?)? = null

    /**
     * The container itself is made unfocusable, so focus lands on the inner edit field.
     */
    override fun setupView(view: View) {
        isFocusable = false
        // Copy the typed text into mText before flipping focus, so mText tracks what the user
        // typed.
        textInput.setOnFocusChangeListener { _, hasFocus ->
            mText = textInput.text?.toString() ?: ""
            // Assigning mText has already run updateView once and rewritten the field with its own
            // typed content; this assignment runs it a second time for the label color.
            mIsFocused = hasFocus
        }
        // Syncs the child views with whatever the backing fields hold now.
        updateView()
    }

    /**
     * A missing label or text becomes "". Each numeric or boolean read falls back to the field's
     * current value, so an absent attribute keeps its default. Every assignment here runs
     * updateView.
     */
    override fun initValues(typedArray: TypedArray) {
        mLabel = typedArray.getString(
            R.styleable.TextInput_android_label
        ) ?: ""
        mText = typedArray.getString(
            R.styleable.TextInput_android_text
        ) ?: ""

        mInputType = typedArray.getInt(
            R.styleable.TextInput_android_inputType,
            mInputType
        )

        mIsFocusable = typedArray.getBoolean(
            R.styleable.TextInput_android_focusable,
            mIsFocusable
        )
        mIsEnabled = typedArray.getBoolean(
            R.styleable.TextInput_android_enabled,
            mIsEnabled
        )
        mIsClickable = typedArray.getBoolean(
            R.styleable.TextInput_android_clickable,
            mIsClickable
        )

        mMinLines = typedArray.getInt(
            R.styleable.TextInput_android_minLines,
            mMinLines
        )
        mMaxLines = typedArray.getInt(
            R.styleable.TextInput_android_maxLines,
            mMaxLines
        )
        mGravity = typedArray.getInt(
            R.styleable.TextInput_android_gravity,
            mGravity
        )

        mIconTint = typedArray.getInt(
            R.styleable.TextInput_android_iconTint,
            mIconTint
        )

        mPlaceholderText = typedArray.getString(
            R.styleable.TextInput_placeholderText
        )
    }

    /**
     * Pushes the full state onto the layout, the label and the edit field; it is safe to call
     * repeatedly, apart from the one-time text write.
     */
    private fun updateView() {
        textInputLayout.apply {
            // The layout neither takes clicks nor focus, which leaves the edit field as the
            // interactive element.
            isClickable = false
            isFocusable = false
            // The same error color is used for the error text, the error icon and the box stroke.
            setErrorTextColor(ColorStateList.valueOf(errorColor))
            setErrorIconTintList(ColorStateList.valueOf(errorColor))
            setBoxStrokeErrorColor(ColorStateList.valueOf(errorColor))
            setEndIconTintList(ColorStateList.valueOf(mIconTint))
            // Password inputs get a visibility toggle
            when (mInputType) {
                // This is an exact match on the combined value, so an input type carrying any
                // extra flag falls to the else branch and keeps the layout's existing end icon
                // mode.
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD,
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD -> {
                    clearOnEndIconChangedListeners()
                    endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
                }
                else -> { }
            }
        }
        textInputLabel.apply {
            text = mLabel
            // Both a null label and an empty label hide the label view.
            visibility = if (mLabel.isNullOrEmpty()) {
                GONE
            } else {
                VISIBLE
            }
            setTextColor(
                if (mIsFocused) {
                    mFocusOutlineColor
                } else {
                    mLabelDefaultColor
                }
            )
        }
        textInput.apply {
            // A value of 0 or less leaves the edit field's current minLines or maxLines unchanged.
            if (mMinLines > 0) {
                minLines = mMinLines
            }
            if (mMaxLines > 0) {
                maxLines = mMaxLines
            }
            // Example: minLines 2 and maxLines 0 set only minLines = 2; only when both are 0 or
            // less is the field forced to a single line.
            if (mMinLines <= 0 && mMaxLines <= 0) {
                setSingleLine()
            }
            // An input type of 0 means none was given, so the field keeps its own type.
            if (mInputType != 0) {
                inputType = mInputType
            }
            imeOptions = mImeOptions
            gravity = mGravity
            // mText is applied only after it changes, so typed text survives other updates; when
            // null, the current text is kept.
            if (!mTextApplied) {
                mTextApplied = true
                // If mText is null, the field's current text is written back, so its content stays
                // the same.
                setText(mText ?: text)
            }
            hint = mPlaceholderText

            // The field is always enabled; mIsEnabled only controls whether it can take focus, and
            // onTouchEvent drops the container's touches when it is false.
            isEnabled = true
            isFocusable = mIsEnabled
            isFocusableInTouchMode = mIsEnabled

            // The listener goes on the inner edit field and is reinstalled on every update,
            // whichever of the two callbacks is set.
            if (onClickListenerCallback != null) {
                setOnClickListenerPromise {
                    onClickListenerCallback?.invoke(it)
                }
            } else
            if (onClickListener != null) {
                setOnClickListener { onClickListener?.invoke(it) }
            }
        }
    }

    /**
     * Reads the edit field live, so it reflects typing even when mText is out of date.
     */
    private val currentValue get() = textInput.text?.toString() ?: ""

    var label: String
        get() = mLabel ?: ""
        set(value) {
            mLabel = value
        }
    /**
     * The getter never returns null even though the type allows it, because currentValue falls
     * back to "".
     */
    var text: String?
        get() = currentValue
        /**
         * Renamed because the setter's JVM signature would otherwise clash with the setText
         * function below.
         */
        @JvmName("assignText")
        set(value) {
            mText = value
        }

    fun setText(text: String?) {
        this.text = text
    }

    var labelDefaultColor: Int
        get() = mLabelDefaultColor
        set(value) {
            mLabelDefaultColor = value
        }

    var focusOutlineColor: Int
        get() = mFocusOutlineColor
        set(value) {
            mFocusOutlineColor = value
        }

    var errorColor: Int
        get() = mErrorColor
        set(value) {
            mErrorColor = value
        }

    var imeOptions: Int
        get() = mImeOptions
        set(value) {
            mImeOptions = value
        }

    var iconTint: Int
        get() = mIconTint
        set(value) {
            mIconTint = value
        }

    /**
     * Stores the callback and reruns updateView, which installs it on the edit field.
     */
    fun setOnClickListenerPromise(listenerCallback: (v: View) -> PromiseInterface?) {
        onClickListenerCallback = listenerCallback
        updateView()
    }

    fun setOnClickListener(l: (v: View) -> Unit) {
        onClickListener = l
        updateView()
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        textInput.addTextChangedListener(watcher)
    }

    fun setCompoundDrawablesWithIntrinsicBounds(
        left: Int, top: Int,
        right: Int, bottom: Int
    ) {
        textInput.setCompoundDrawablesWithIntrinsicBounds(
            left, top, right, bottom
        )
    }

    /**
     * This bypasses mText, and mTextApplied stays true, so this text remains until mText next
     * changes or focus changes copy it.
     */
    fun setTextKeepState(text: CharSequence) {
        textInput.setTextKeepState(text)
    }

    fun setSelection(index: Int) {
        textInput.setSelection(index)
    }

    /**
     * Reports that no click was handled and does not invoke either stored listener.
     */
    override fun callOnClick(): Boolean = false

    /**
     * When disabled, the container ignores touch events.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (mIsEnabled) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }
}
