/*
 * Draws placeholder service icons for Picasso. For a custom-scheme URI it renders the uppercased
 * service letter in white, centred on a transparent square bitmap. The paint, the bounds rectangle
 * and the icon size are built once per handler and reused on every load.
 */
package me.gardavia.managers.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler

import me.gardavia.R
import me.gardavia.helpers.UiHelper

internal class ServiceIconRequestHandler(context: Context) : RequestHandler() {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = context.resources.getDimension(R.dimen.service_logo_text)
        textAlign = Paint.Align.CENTER
    }
    private val textBounds = Rect()
    private val iconSize = context.resources.getDimensionPixelSize(R.dimen.service_icon_size)

    init {
        UiHelper.instance.loadFont(context, R.font.roboto_black) { textPaint.typeface = it }
    }

    override fun canHandleRequest(data: Request): Boolean {
        return CustomImageServiceUris.isCustomUri(data.uri)
    }

    override fun load(request: Request, flags: Int): RequestHandler.Result? {
        val uriHelper = CustomImageServiceUris
        val serviceName = uriHelper.getServiceName(request.uri)

        val logoLetters = serviceName.toUpperCase()
        textPaint.getTextBounds(logoLetters, 0, logoLetters.length, textBounds)

        val bmp = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)

        // Centres the text vertically: ascent is negative, so subtracting half of descent plus
        // ascent moves the baseline down. For example, height 100, ascent -30 and descent 8 give y
        // = 50 + 11 = 61.
        val y = canvas.height / 2 - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(logoLetters, (bmp.width / 2).toFloat(), y, textPaint)

        return RequestHandler.Result(bmp, Picasso.LoadedFrom.DISK)
    }

}
