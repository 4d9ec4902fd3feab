// Stand-in for the data-capture SDK's resource alias objects resources.StringRes/ColorRes/DrawableRes/
// StyleableRes (not served): the SDK's names for the app's generated R ids (the resources are in
// src/main/res: values/*_belritra.xml, color/sc_icon_button_text.xml, drawable/sc_icon_button_*.xml).
package resources

import com.lanvato.mobile.R

object StringRes {
    val sc_icon_button_badge_text_overflow = R.string.sc_icon_button_badge_text_overflow
}

object ColorRes {
    val sc_icon_button_text = R.color.sc_icon_button_text
}

object DrawableRes {
    val sc_icon_button_badge_background = R.drawable.sc_icon_button_badge_background
    val sc_icon_button_icon_background_light = R.drawable.sc_icon_button_icon_background_light
    val sc_icon_button_icon_background_dark = R.drawable.sc_icon_button_icon_background_dark
    val sc_icon_button_icon_background_dark_semi_transparent =
        R.drawable.sc_icon_button_icon_background_dark_semi_transparent
}

object StyleableRes {
    val IconButtonView: IntArray = R.styleable.IconButtonView
    val IconButtonView_iconSrc = R.styleable.IconButtonView_iconSrc
    val IconButtonView_text = R.styleable.IconButtonView_text
    val IconButtonView_badgeCount = R.styleable.IconButtonView_badgeCount
    val IconButtonView_style = R.styleable.IconButtonView_style
}
