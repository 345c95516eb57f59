/*
 * Builds the rows of a home-screen list widget from the entries held by the widget repository.
 * onDataSetChanged keeps at most itemLimit sorted entries, and getViewAt turns each one into a
 * RemoteViews row, choosing a bind path from its kindId. Cards get a tinted background bitmap with
 * a payment-system logo and the last four digits; every other kind gets a round icon, either
 * loaded through Picasso or drawn from a drawable placeholder when there is no URL or loading
 * fails. Each row also gets a fill-in intent carrying a deep-link URI for the widget's click
 * template, and loading rows show a lazily drawn grey skeleton bitmap.
 */
package me.gardavia.screens.widget

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.squareup.picasso.Transformation
import me.gardavia.App
import me.gardavia.R
import me.gardavia.api.storage.model.DocumentTypes
import me.gardavia.bankcard.PaymentSystem
import me.gardavia.widget.WidgetPaper
import me.gardavia.helpers.KeyboardUtils
import me.gardavia.helpers.dpToPx
import me.gardavia.h.context.IconBackgroundTransformation
import me.gardavia.screens.start.splash.SplashActivity

/**
 * itemLimit comes from the service intent and caps how many entries onDataSetChanged keeps.
 */
class PopularDocsViewFactory (
  private val context: Context,
  private val itemLimit: Int
): RemoteViewsService.RemoteViewsFactory {
  private val documentsSource = App.get(context).component.widgetRepository()
  /**
   * Replaced as a whole in onDataSetChanged, and read by getCount and getViewAt.
   */
  private var items = emptyList<WidgetPaper>()
  private val picasso = App.get(context).component.picasso()
  /**
   * Shared by createColorBitmap, which overwrites its color on each call.
   */
  private val paint = Paint().apply { isAntiAlias = true }
  /**
   * Drawn once, on the first loading view, and reused for every later loading row.
   */
  private val loadingBitmap: Bitmap by lazy {
    createPlaceholderBitmap()
  }

  /**
   * Traced in dp on an 80dp square: after the 8dp shift the circle is centred at y 26 with radius
   * 18, so it covers 8 to 44. The first bar spans 50 to 58 with x from 8 to 72, and the second
   * spans 64 to 72 with x from 12 to 68.
   */
  private fun createPlaceholderBitmap(): Bitmap {
    val backgroundPaint = Paint().apply {
      isAntiAlias = true
      color = ContextCompat.getColor(context, R.color.n6)
    }
    val size = 80f.dpToPx
    val radius = 4f.dpToPx.toFloat()
    val padding = 8f.dpToPx.toFloat()
    val iconSize = 18f.dpToPx.toFloat()
    val iconMargin = 42f.dpToPx.toFloat()
    val iconPadding = 8f.dpToPx.toFloat()
    val dividerMargin = 14f.dpToPx.toFloat()
    val dividerPadding = 12f.dpToPx.toFloat()

    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    canvas.apply {
      translate(0f, padding)

      // Icon
      drawCircle(width / 2f, iconSize, iconSize, backgroundPaint)

      // Divider 1
      translate(0f, iconMargin)
      drawRoundRect(
        RectF(iconPadding, 0f.dpToPx.toFloat(), width - iconPadding, iconPadding),
        radius, radius, backgroundPaint
      )

      // Divider 2
      translate(0f, dividerMargin)
      drawRoundRect(
        RectF(dividerPadding, 0f.dpToPx.toFloat(), width - dividerPadding, iconPadding),
        radius, radius, backgroundPaint
      )
    }

    return bitmap
  }

  private fun bindBankAccount(views: RemoteViews, doc: WidgetPaper) {
    // This resolves to IconBackgroundTransformation(start, endColor or white, SMALL_ICON_SIZE,
    // ICON_SIZE, white). It differs from the loaded-image transformation only when isUniqueIcon is
    // set, where that one uses ICON_SIZE and null instead.
    val placeholderTransformation =
      createTransformation(doc.getStartColorInt(), Color.WHITE, doc.endColor ?: Color.WHITE)
    val loadingTransformation = IconBackgroundTransformation(
      doc.getStartColorInt(), doc.endColor ?: Color.WHITE,
      if (doc.isUniqueIcon) ICON_SIZE else SMALL_ICON_SIZE, ICON_SIZE,
      if (doc.isUniqueIcon) null else Color.WHITE)
    loadImage(views, doc.imageUrl, R.drawable.ic_document_other, placeholderTransformation, loadingTransformation)
  }

  override fun getCount(): Int = items.size

  override fun getLoadingView(): RemoteViews =
    RemoteViews(context.packageName, R.layout.item_widget_loading).apply {
      setImageViewBitmap(R.id.itemWidgetLoading, loadingBitmap)
    }

  override fun getViewTypeCount(): Int = 1

  /**
   * The id is simply the row's position in items.
   */
  override fun getItemId(position: Int): Long = position.toLong()

  override fun hasStableIds(): Boolean = true

  /**
   * The image loads further down block on Picasso's get(), which works here because the widget
   * framework calls this method off the main thread.
   */
  override fun getViewAt(position: Int): RemoteViews {
    val doc = items[position]
    val rv = RemoteViews(context.packageName, R.layout.item_widget)
    rv.setTextViewText(R.id.itemWidgetTitle, doc.title)
    rv.setTextViewText(R.id.itemWidgetSubTitle, doc.subTitle)

    // Branch order decides the path: cardTypes is tested before accountTypes, so a kind found in
    // both is bound as a card. "UserProfiles" is bound as a password, and any unmatched kind falls
    // to bindDocument.
    when {
      DocumentTypes.cardTypes.contains(doc.kindId) -> bindCard(rv, doc)
      doc.kindId == "Note" -> bindNote(rv, doc)
      DocumentTypes.accountTypes.contains(doc.kindId) -> bindBankAccount(rv, doc)
      doc.kindId == "UserProfiles" -> bindPassword(rv, doc)
      else -> bindDocument(rv, doc)
    }

    // Merged by the framework into the PendingIntent template that PopularDocsWidget sets on the
    // list, so the click opens SplashActivity with this row's URI as data.
    rv.setOnClickFillInIntent(R.id.itemWidget,
      Intent(context, SplashActivity::class.java)
      .apply { data = buildItemUri(doc) })

    return rv
  }

  override fun onCreate() {}

  override fun onDataSetChanged() {
    // Runs after notifyAppWidgetViewDataChanged. take() returns fewer items when the repository
    // has fewer than itemLimit.
    items = documentsSource.getSortedWidgets().take(itemLimit)
  }

  override fun onDestroy() {}


  /**
   * A kind of "Note" yields authority notes and path /<id>, with the query source=widget. Account
   * kinds are not tested here, so they get the "documents" authority.
   */
  private fun buildItemUri(doc: WidgetPaper) =
    Uri.Builder()
      .scheme("vkarmaneapp")
      .authority(when {
        doc.kindId == "Note" -> "notes"
        doc.kindId == "UserProfiles" -> "passwords"
        DocumentTypes.cardTypes.contains(doc.kindId) -> "finance"
        else -> "documents"
      })
      .appendPath(doc.id)
      .appendQueryParameter("source", "widget")
      .build()

  private fun bindCard(views: RemoteViews, doc: WidgetPaper) {
    val bgColor = doc.getStartColorInt()
    // A loaded image already carries the logo, so setEmptyLogo(true) hides the generic one. A null
    // URL or any load error shows the generic card logo over a plain rounded rectangle in the
    // start color.
    val bgBitmap = doc.imageUrl?.let { url ->
      try {
        val bitmap = picasso.load(url).transform(BankCardTransformation(bgColor)).get()
        setEmptyLogo(views, true)
        bitmap
      } catch (e: Exception) {
        setEmptyLogo(views, false)
        createColorBitmap(bgColor)
      }
    } ?: run {
      setEmptyLogo(views, false)
      createColorBitmap(bgColor)
    }

    // Only VISA, MASTERCARD, MIR and MAESTRO map to an icon. Any other system, or a null
    // paymentSystem, leaves the payment view untouched.
    doc.paymentSystem
      ?.let { PaymentSystem.valueOf(it) }
      ?.let {
        when (it) {
          PaymentSystem.VISA -> R.drawable.ic_payment_system_visa_small
          PaymentSystem.MASTERCARD -> R.drawable.ic_payment_system_mc_small
          PaymentSystem.MIR -> R.drawable.ic_payment_system_mir_small
          PaymentSystem.MAESTRO -> R.drawable.ic_payment_system_maestro_small
          else -> null
        }
      }
      ?.let { KeyboardUtils.setIconRes(views, context, R.id.itemWidgetPayment, it) }

    // The card layer is shown instead of the round icon view.
    showCardIcon(views, true)
    views.setImageViewBitmap(R.id.itemWidgetCardBg, bgBitmap)
    views.setTextColor(R.id.itemWidgetCardNum, doc.getEndColorInt())
    // takeLast(4) keeps only the last four characters, and shorter strings are shown whole. A null
    // info leaves the layout's own text.
    doc.info?.let { num -> views.setTextViewText(R.id.itemWidgetCardNum, num.takeLast(4)) }
  }

  /**
   * true makes the generic logo INVISIBLE, and false shows it with the card drawable set.
   */
  private fun setEmptyLogo(views: RemoteViews, isVisible: Boolean) {
    if (isVisible) {
      views.setViewVisibility(R.id.itemWidgetEmptyLogo, View.INVISIBLE)
    } else {
      views.setViewVisibility(R.id.itemWidgetEmptyLogo, View.VISIBLE)
      KeyboardUtils.setIconRes(views, context, R.id.itemWidgetEmptyLogo, R.drawable.ic_card_widget)
    }
  }

  @Suppress("SameParameterValue")
  fun setIconBitmap(remoteViews: RemoteViews, bgBitmap: Bitmap?, card: Boolean = false) {
    showCardIcon(remoteViews, card)
    remoteViews.setImageViewBitmap(R.id.itemWidgetIcon, bgBitmap)
  }

  private fun bindDocument(views: RemoteViews, doc: WidgetPaper) {
    loadImage(views, doc.imageUrl, R.drawable.ic_document,
      IconBackgroundTransformation(
        doc.getStartColorInt(), doc.getEndColorInt(),
        SMALL_ICON_SIZE, ICON_SIZE, Color.WHITE))
  }

  private fun bindNote(views: RemoteViews, doc: WidgetPaper) {
    loadImage(views, doc.imageUrl, R.drawable.ic_document, createTransformation(doc.getStartColorInt()))
  }

  private fun bindPassword(views: RemoteViews, doc: WidgetPaper) {
    loadImage(views, doc.imageUrl, R.drawable.ic_lock_placeholder,
      createTransformation(doc.getStartColorInt(), if (doc.isUniqueIcon) null else Color.WHITE))
  }

  /**
   * A null or empty URL goes straight to the placeholder. Otherwise Picasso loads synchronously
   * with loadingTransformation when given, else placeholderTransformation, and any exception falls
   * back to the placeholder.
   */
  private fun loadImage(views: RemoteViews, imageUrl: String?, @DrawableRes placeholderId: Int,
                        placeholderTransformation: Transformation,
                        loadingTransformation: Transformation? = null)
  {
    if (imageUrl.isNullOrEmpty()) {
      setPlaceholderIcon(views, placeholderTransformation, placeholderId)
    } else {
      try {
        setIconBitmap(views, picasso.load(imageUrl)
          .transform(loadingTransformation ?: placeholderTransformation)
          .get())
      } catch (e: Exception) {
        setPlaceholderIcon(views, placeholderTransformation, placeholderId)
      }
    }
  }

  private fun setPlaceholderIcon(views: RemoteViews,
                                 transformation: Transformation,
                                 @DrawableRes iconId: Int) {
    // The drawable is tinted white before it is rendered through the transformation. A missing
    // drawable passes null on, which clears the icon.
    val drawable: Drawable? = ContextCompat.getDrawable(context, iconId)
    if (drawable != null) KeyboardUtils.tint(drawable, Color.WHITE)
    setIconBitmap(views, drawable?.let { KeyboardUtils.drawableToBitmap(it, transformation) })
  }

  private fun createTransformation(bgColor: Int,
                                   date: Int? = Color.WHITE,
                                   color: Int = Color.WHITE
  ) = IconBackgroundTransformation(bgColor, color, SMALL_ICON_SIZE, ICON_SIZE, date)

  private fun createColorBitmap(@ColorInt color: Int): Bitmap {
    paint.color = color
    // The bitmap is BAR_WIDTH by ICON_SIZE, which is 56 by 36 dp, with 5dp corners, the same shape
    // BankCardTransformation produces.
    val bitmap = Bitmap.createBitmap(BAR_WIDTH, ICON_SIZE, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawRoundRect(RectF(0f, 0f, BAR_WIDTH.toFloat(), ICON_SIZE.toFloat()), 5f.dpToPx.toFloat(), 5f.dpToPx.toFloat(), paint)
    return bitmap
  }

  private fun showCardIcon(views: RemoteViews, showCardIcon: Boolean) {
    // INVISIBLE rather than GONE keeps both image views taking up space in the layout.
    if (showCardIcon) {
      views.setViewVisibility(R.id.itemWidgetCardIcon, View.VISIBLE)
      views.setViewVisibility(R.id.itemWidgetIcon, View.INVISIBLE)
    } else {
      views.setViewVisibility(R.id.itemWidgetCardIcon, View.INVISIBLE)
      views.setViewVisibility(R.id.itemWidgetIcon, View.VISIBLE)
    }
  }

  /**
   * Shrinks the logo to 22dp, places it at the top-left of a 56 by 36 dp block filled with
   * tintColor, then clips the result to 5dp rounded corners through a BitmapShader.
   */
  private class BankCardTransformation(
    @ColorInt private val tintColor: Int
  ) : Transformation {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    override fun transform(source: Bitmap): Bitmap {
      val logoBitmap = Bitmap.createScaledBitmap(source, 22f.dpToPx, 22f.dpToPx, true)
      // Picasso's Transformation contract requires recycling the source when returning a different
      // bitmap.
      source.recycle()

      val bg = Bitmap.createBitmap(BAR_WIDTH, ICON_SIZE, Bitmap.Config.ARGB_8888)
      val tmpCanvas = Canvas(bg)
      tmpCanvas.drawColor(tintColor)
      tmpCanvas.drawBitmap(logoBitmap, 0f, 0f, paint)
      logoBitmap.recycle()

      val shader = BitmapShader(bg, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

      val output = Bitmap.createBitmap(bg.width, bg.height, Bitmap.Config.ARGB_8888)
      val canvas = Canvas(output)
      paint.shader = shader

      val rect = RectF(0f, 0f, BAR_WIDTH.toFloat(), ICON_SIZE.toFloat())
      canvas.drawRoundRect(rect, 5f.dpToPx.toFloat(), 5f.dpToPx.toFloat(), paint)

      bg.recycle()
      // The shader is cleared so the same paint draws the logo unshaded on the next call.
      paint.shader = null

      return output
    }

    /**
     * The key includes tintColor, so Picasso caches one result per color.
     */
    override fun key(): String = "BankCardTransformation($tintColor)"
  }

  private companion object {
    /**
     * The sizes are converted from dp to pixels once, when the companion is initialised.
     */
    val ICON_SIZE = 36f.dpToPx
    private val SMALL_ICON_SIZE = 20f.dpToPx
    val BAR_WIDTH = 56f.dpToPx
  }
}
