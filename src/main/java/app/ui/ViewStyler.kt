/*
 * Top-level view helpers, exposed to Java as ViewStyler, that set a TextView's font from a style
 * name and switch a record button between its stop and record images.
 */
@file:JvmName("ViewStyler")

package app.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.orhanobut.logger.Logger
import com.dralatix.moing.R

fun applyFontStyle(textView: TextView, fontStyle: String) {
    // Any unknown style name falls back to the regular font, the same as "regular".
    val fontFamily = when (fontStyle) {
        "regular" -> R.font.spoqa_han_sans_regular
        "bold" -> R.font.spoqa_han_sans_bold
        "light" -> R.font.spoqa_han_sans_light
        "binggrae" -> R.font.binggrae_bold
        else -> R.font.spoqa_han_sans_regular
    }
    // Resources.getFont needs API 26 (O), so older devices load the font through ResourcesCompat.
    textView.typeface =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) textView.context.resources.getFont(
            fontFamily
        ) else ResourcesCompat.getFont(textView.context, fontFamily)
}

fun setRecordImage(imageView: ImageView, isRecord: Boolean) {
    if (isRecord) {
        Logger.d("setRecordImage isRecord : true")
        imageView.setImageResource(R.drawable.btn_record_stop)
    } else {
        Logger.d("setRecordImage isRecord : false")
        imageView.setImageResource(R.drawable.btn_record)
    }
}
