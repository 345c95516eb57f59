/*
 * Adapter delegate that inflates and binds square account cards in a typed list. It takes any item
 * that is an Account and inflates the given layout for each holder. Each bind attaches click and
 * long-click listeners that call the adapter's two callbacks. Binding then paints the card from
 * the account's service: its background colour, icon tint and font colour, with the login and
 * account name as text. An account without a service gets a rouge card showing only the login. The
 * error icon follows the paper's error flag.
 */
package me.gardavia.screens.main.accounts.all

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import me.gardavia.R
import me.gardavia.accounts.Account
import me.gardavia.helpers.setDocumentIcon
import me.gardavia.helpers.UiHelper
import me.gardavia.helpers.ViewUtils
import me.gardavia.helpers.getColorCompat
import me.gardavia.helpers.loadDrawable
import me.gardavia.screens.common.ContainerViewHolder
import me.gardavia.screens.common.adapter.TypedAdapterDelegate
import me.gardavia.ui.views.VKImageView

class AccountsAdapter(
	context: Context,
	private val layoutId: Int,
    internal val onAccountClick: (Account) -> Unit,
    internal val onAccountLongClick: ((View, String) -> Unit)?
) : TypedAdapterDelegate<Account, AccountsAdapter.AccountViewHolder>() {

	private val inflater: LayoutInflater = LayoutInflater.from(context)

	/**
	 * Only the item's type decides; the list and position are not used.
	 */
	override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
		return item is Account
	}

	override fun createViewHolder(parent: ViewGroup): AccountViewHolder {
		val itemView = inflater.inflate(layoutId, parent, false)
		return AccountViewHolder(itemView)
	}

	override fun onBindItem(holder: AccountViewHolder, item: Account, payloads: List<*>) {
		val context = holder.itemView.context

		if (holder.itemView.visibility == View.INVISIBLE) {
			ViewUtils.show(holder.itemView)
		}

		val cornerRadius = context.resources.getDimension(R.dimen.document_card_corners)
		// New listeners are made on every bind so they hold the current item, not the one a
		// recycled holder showed before.
		holder.itemView.setOnLongClickListener(AccountLongClickListener(this, holder, item))
		holder.itemView.setOnClickListener(AccountClickListener(this, item, cornerRadius, context))

		val profilePaper = item.service
		if (profilePaper != null) {
			// Color.parseColor throws IllegalArgumentException when bgColor is not a colour string
			// it can parse, such as "#RRGGBB".
			val color = Color.parseColor(profilePaper.bgColor)

			val backgroundGradient = holder.itemView.findViewById<View>(R.id.backgroundGradient)
			backgroundGradient?.background = UiHelper.instance.createCornerDrawable(color, cornerRadius)

			val documentIcon = holder.itemView.findViewById<VKImageView>(R.id.documentIcon)
			// A service with a unique icon keeps the icon's own colours, and any other icon is
			// tinted with the background colour.
			val tint = if (profilePaper.isUniqueIcon) null else color
			documentIcon.setDocumentIcon(
				profilePaper.image,
				null,
				-1,
				null,
				tint,
				false,
				R.drawable.ic_lock_placeholder,
				color
			)

			val fontColor = profilePaper.fontColorValue

			holder.itemView.findViewById<TextView>(R.id.documentName).setTextColor(fontColor)
			(holder.itemView.findViewById<TextView>(R.id.documentName)).text = item.login

			holder.itemView.findViewById<TextView>(R.id.documentType).setTextColor(fontColor)
			(holder.itemView.findViewById<TextView>(R.id.documentType)).text = item.name
			ViewUtils.show(holder.itemView.findViewById<TextView>(R.id.documentType))
		}
		else {
			// Without a service the card falls back to the rouge colour and the placeholder lock
			// icon, also tinted rouge.
			val backgroundGradient = holder.itemView.findViewById<View>(R.id.backgroundGradient)
			backgroundGradient?.background = UiHelper.instance.createCornerDrawable(context.getColorCompat(R.color.rouge), cornerRadius)

			holder.itemView.findViewById<VKImageView>(R.id.documentIcon).setImageDrawable(
				context.loadDrawable(R.drawable.ic_lock_placeholder, R.color.rouge)
			)

			(holder.itemView.findViewById<TextView>(R.id.documentName)).text = item.login
			// Hidden here because a recycled holder may still show the type line of a
			// service-backed account it was bound to before.
			ViewUtils.hide(holder.itemView.findViewById<TextView>(R.id.documentType))
		}

		// Set on every bind, so a recycled holder does not keep the error icon of its previous
		// item.
		ViewUtils.setVisible(holder.itemView.findViewById<ImageView>(R.id.documentErrorIcon), item.paper.hasError)
	}

	inner class AccountViewHolder(itemView: View) : ContainerViewHolder(itemView)

	companion object {

		/**
		 * Builds the adapter with the square document card layout.
		 */
		fun create(context: Context, callback: (Account) -> Unit, onLongClick: ((View, String) -> Unit)?): AccountsAdapter {
			return AccountsAdapter(context, R.layout.item_document_square, callback, onLongClick)
		}
	}
}
