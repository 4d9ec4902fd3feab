/*
 * A button view stacks a 40dp icon at the top centre, an optional label below it, and a numeric
 * badge pinned to the icon's top end corner. During init, XML attributes set the icon, label,
 * badge count and style through the same property setters that code uses. The style setter and the
 * end of init both call applyStyle, which sets the icon background and builds an icon tint that
 * follows the enabled state. Each badge count change resizes and shifts the badge according to how
 * many digits it shows. The view reports a fixed 48dp minimum size in both directions.
 */
package com.belritra.datacapture.barcode.internal.sdk.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import display.dpToPx
import kotlin.math.pow
import resources.ColorRes
import resources.DrawableRes
import resources.StringRes
import resources.StyleableRes

class IconButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RelativeLayout(context, attrs, defStyle) {

    enum class Style(val code: Int) {
        LIGHT(0),
        DARK(1),
        DARK_SEMI_TRANSPARENT(2);

        companion object {
            /**
             * Any unknown code falls back to LIGHT, so an attribute value of 5 gives LIGHT.
             */
            fun fromCode(value: Int): Style =
                entries.firstOrNull { it.code == value } ?: LIGHT
        }
    }

    var text: String
        get() = textView.text.toString()
        set(value) {
            textView.text = value
            // A blank or whitespace-only label is hidden with GONE, so it takes no space below the
            // icon.
            textView.visibility = if (value.isNotBlank()) View.VISIBLE else View.GONE
        }

    var iconResId: Int
        get() = 0
        set(value) { imageView.setImageResource(value) }

    var badgeCount: Int = 0
        set(value) {
            // Setting the same count again does nothing, so the layout params are not rebuilt.
            // Because the field starts at 0, assigning 0 is also a no-op and the badge stays GONE
            // as created in init.
            if (field == value) return

            field = value

            when {
                // Zero and negative counts both clear and hide the badge.
                value <= 0 -> {
                    badgeView.text = null
                    badgeView.visibility = GONE
                }
                else -> {
                    badgeView.visibility = VISIBLE
                    val text = value.toString()
                    if (text.length > BADGE_COUNT_MAX_DIGITS) {
                        // With BADGE_COUNT_MAX_DIGITS = 3, maxValue is 10^3 - 1 = 999. A count of
                        // 1234 has four characters, so the overflow string is formatted with 999.
                        val maxValue = 10.0.pow(BADGE_COUNT_MAX_DIGITS.toDouble()).toInt() - 1
                        badgeView.text = resources.getString(
                            StringRes.sc_icon_button_badge_text_overflow,
                            maxValue
                        )
                    } else {
                        badgeView.text = text
                    }

                    // The length comes from the raw count, not from the text shown. A count of
                    // 1234 uses the else branches: -14dp margin and 38dp width. The negative start
                    // margin pulls the badge back over the icon's end edge.
                    val translationX = when (text.length) {
                        1 -> -8
                        2 -> -10
                        3 -> -12
                        else -> -14
                    }.dpToPx(context)

                    val width = when (text.length) {
                        1 -> 18
                        2 -> 20
                        3 -> 27
                        else -> 38
                    }.dpToPx(context)

                    // The new params replace the ones from init, so both anchor rules to the icon
                    // must be added again here.
                    val layoutParams = LayoutParams(
                        width,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        this.marginStart = translationX
                        addRule(END_OF, imageView.id)
                        addRule(ALIGN_TOP, imageView.id)
                    }
                    badgeView.layoutParams = layoutParams
                }
            }
        }

    var style: Style = Style.LIGHT
        set(value) {
            field = value
            // The style is applied on every assignment, even when the value does not change.
            applyStyle(value)
        }

    internal val badgeView: TextView
    internal val imageView: ImageView
    internal val textView: TextView

    /**
     * These overrides return the 48dp touch target whatever value is passed to setMinimumWidth or
     * setMinimumHeight. The suggested-minimum overrides send measuring to the same values.
     */
    override fun getMinimumWidth(): Int = MIN_TOUCH_TARGET_DP.dpToPx(context)

    override fun getMinimumHeight(): Int = MIN_TOUCH_TARGET_DP.dpToPx(context)

    override fun getSuggestedMinimumHeight(): Int = minimumHeight

    override fun getSuggestedMinimumWidth(): Int = minimumWidth

    /**
     * Enabled state is passed down so the label's color state list and the icon tint list switch
     * to their disabled colors.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        imageView.isEnabled = enabled
        textView.isEnabled = enabled
    }

    init {
        // The icon is built first and gets a generated id, because the label and badge rules refer
        // to imageView.id.
        imageView = ImageView(context).apply {
            layoutParams = LayoutParams(
                ICON_SIZE_DP.dpToPx(context),
                ICON_SIZE_DP.dpToPx(context)
            ).apply {
                addRule(ALIGN_PARENT_TOP)
                addRule(CENTER_HORIZONTAL)
            }
            scaleType = ImageView.ScaleType.CENTER
            id = generateViewId()
        }
        // The label is capped at two lines and 60dp wide, and longer text ends in an ellipsis.
        textView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(resources.getColorStateList(ColorRes.sc_icon_button_text, context.theme))
            gravity = Gravity.CENTER
            maxWidth = 60.dpToPx(context)
            maxLines = 2
            hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
            ellipsize = TextUtils.TruncateAt.END
            visibility = View.GONE
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(BELOW, imageView.id)
                addRule(CENTER_HORIZONTAL)
            }
        }
        badgeView = TextView(context).apply {
            background = resources.getDrawable(DrawableRes.sc_icon_button_badge_background, context.theme)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            val padding = 1.dpToPx(context)
            setPadding(padding, padding, padding, padding)
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(END_OF, imageView.id)
                addRule(ALIGN_TOP, imageView.id)
            }
            visibility = GONE
        }

        isClickable = true
        isFocusable = true

        // The badge is added last so it draws on top of the icon where they overlap.
        addView(imageView)
        addView(textView)
        addView(badgeView)

        // Attributes are read only when the view is inflated with an AttributeSet. A zero icon
        // resource or empty text leaves the defaults in place.
        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, StyleableRes.IconButtonView)

            try {
                val iconResId = ta.getResourceId(StyleableRes.IconButtonView_iconSrc, 0)
                if (iconResId != 0) {
                    this.iconResId = iconResId
                }

                val text = ta.getString(StyleableRes.IconButtonView_text)
                if (!text.isNullOrEmpty()) {
                    this.text = text
                }

                badgeCount = ta.getInt(StyleableRes.IconButtonView_badgeCount, 0)

                val styleCode = ta.getInt(StyleableRes.IconButtonView_style, 0)
                style = Style.fromCode(styleCode)

            } finally {
                ta.recycle()
            }
        }

        // This call covers construction without attrs, where the style setter never runs. With
        // attrs, the style is applied twice.
        applyStyle(style)
    }

    private fun applyStyle(style: Style) {
        when (style) {
            Style.LIGHT -> {
                imageView.setBackgroundResource(DrawableRes.sc_icon_button_icon_background_light)
            }
            Style.DARK -> {
                imageView.setBackgroundResource(DrawableRes.sc_icon_button_icon_background_dark)
            }
            Style.DARK_SEMI_TRANSPARENT -> {
                imageView.setBackgroundResource(DrawableRes.sc_icon_button_icon_background_dark_semi_transparent)
            }
        }
        // LIGHT gets a near-black icon, and both dark styles get a white icon.
        val iconColor = if (style == Style.LIGHT) {
            0xFF121619.toInt()
        } else {
            Color.WHITE
        }

        // Disabled state first, then the default state
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                0x80FFFFFF.toInt(),
                iconColor
            )
        )

        // The tint depends on the imageView's own enabled state, which setEnabled keeps in step
        // with this view.
        imageView.imageTintList = colorStateList
    }

    companion object {
        private const val MIN_TOUCH_TARGET_DP = 48
        private const val ICON_SIZE_DP = 40
        private const val BADGE_COUNT_MAX_DIGITS = 3
    }
}
