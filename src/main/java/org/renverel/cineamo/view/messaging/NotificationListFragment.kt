/*
 * Shows the signed-in user's messages as a paged list, newest first, and lets the user open,
 * delete or toggle the read state of each one. onCreate fills the query parameters before calling
 * super.onCreate, initData loads the first page, and loadMore loads later pages. setupRecyclerView
 * attaches a swipe helper whose actions call back into delete and toggleRead. Server writes go
 * through apiMessageRepository on mainScope's IO dispatcher, and their results return through
 * runOnUiThread to adjust the badge count and the adapter rows.
 */
package org.renverel.cineamo.view.messaging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.FragmentNotificationListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.android.deepLink.DeepLinkLauncher
import org.renverel.cineamo.util.view.SwipeController
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.FragmentInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.fragment.menu.OptionsMenuInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.messaging.adapter.NotificationAdapter
import org.renverel.cineamo.view.messaging.adapter.NotificationSwipeControllerActions
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.message.MessageDto
import org.renverel.cineamoMp.api.models.message.MessageInputDto
import org.renverel.cineamoMp.api.models.message.MessageList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue
import org.renverel.cineamoMp.util.helper.MessageHelper

/**
 * Fragment Klasse zum Anzeigen der Nachrichtenliste
 */
class NotificationListFragment : AbstractApiListContentFragment<FragmentNotificationListBinding, MessageList, MessageDto, MessageInputDto>(), FragmentInterface, BottomNavigationHiddenInterface, MenuHiddenInterface, OptionsMenuInterface {

	override fun init() {}

	/**
	 * The swipe helper currently attached to listView; it is kept so setupRecyclerView can detach
	 * it before a new one is built, otherwise two helpers would react to the same swipes.
	 */
	private var itemTouchHelper: ItemTouchHelper? = null
	override fun getFragmentId(): String = FRAGMENT_ID
	override fun getScreenName(): String = FRAGMENT_ID

	/**
	 * A message that is already read opens at once with no badge change. An unread message opens
	 * only after the server confirms the read update, using the returned message rather than the
	 * tapped one, and the badge then drops by one.
	 */
	override fun onListItemClick(l: RecyclerView?, v: View?, model: MessageDto, position: Int) {
		MessageHelper.setMessageClicked(applicationController.apiMessageRepository, model.id)

		context?.let {
			v?.setBackgroundColor(ContextCompat.getColor(it, android.R.color.transparent))
		}

		if (model.isRead == true) {
			openMessageTarget(model)
		} else {
			MessageHelper.setMessageRead(applicationController.apiMessageRepository, model.id, { message ->
				runOnUiThread {
					openMessageTarget(message)
					applicationController.badgeService.decrement()
				}
			}, createFailureDelegate(this))
		}
	}

	override fun setupOptionsMenu() {
		super.setupOptionsMenu()
	}

	/**
	 * Each access builds a new DeepLinkLauncher from applicationController.
	 */
	private val deepLinkLauncher: DeepLinkLauncher
		get() = DeepLinkLauncher(applicationController)

	override fun getMenuResourceId(): Int {
		return R.menu.options_menu_messaging_list
	}

	/**
	 * If there is no user, the UserId parameter is set to null. Results are sorted by creation
	 * time in descending order.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		enableNestedAutoRefresh = true
		val user = applicationController.dataService.user
		urlQueryParameters[UrlQueryParameterKey.UserId] = user?.id
		urlQueryParameters[UrlQueryParameterKey.Sort] = UrlQueryParameterValue.CreatedDatetime
		urlQueryParameters[UrlQueryParameterKey.Order] = UrlQueryParameterValue.Descending
		super.onCreate(savedInstanceState)
	}

	override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentNotificationListBinding {
		return FragmentNotificationListBinding.inflate(inflater, container, attachToParent)
	}

	override fun getItemModelClass(): Class<MessageDto> {
		return MessageDto::class.java
	}

	/**
	 * Returns null when the response has no _embedded section.
	 */
	override fun embeddedListItemsAccessor(content: HalResponse<MessageList>): List<MessageDto>? {
		return content._embedded?.messages
	}

	override fun getSwipeContainer(): SwipeRefreshLayout? = _binding?.swipeContainer

	override fun initReAttach() {
		setupRecyclerView()
	}

	override fun provideLayoutManager(): RecyclerView.LayoutManager? {
		return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
	}

	private fun setupRecyclerView() {
		val adapter: NotificationAdapter? = dataAdapter as? NotificationAdapter

		if (adapter != null) {
			if (itemTouchHelper != null) {
				itemTouchHelper!!.attachToRecyclerView(null)
				itemTouchHelper = null
			}
			context?.let {
				itemTouchHelper = ItemTouchHelper(
						SwipeController(
								context = it,
								adapter = adapter,
								swipeControllerActions = NotificationSwipeControllerActions(adapter, this),
								swipeLeftAction = SwipeController.SwipeAction.DELETE,
								swipeRightAction = SwipeController.SwipeAction.READ
						)
				)
			}
			itemTouchHelper?.attachToRecyclerView(listView)
		}
	}

	fun delete(
			viewHolder: NotificationAdapter.ViewHolder,
			position: Int,
			model: MessageDto
	) {
		setDeleteView(viewHolder, position, model)
	}

	private fun setDeleteView(
			viewHolder: NotificationAdapter.ViewHolder,
			position: Int,
			model: MessageDto
	) {
		// The row disappears at once; the removed item and its position are kept so Undo can
		// reinsert it at the same index. If removeItem returns null, Undo has nothing to restore.
		val message = dataAdapter?.removeItem(position)

		val snackbar = Snackbar.make(
				viewHolder.itemView,
				this.getString(R.string.notification_deleted),
				Snackbar.LENGTH_LONG
		)
		snackbar.setAction(this.getString(R.string.undo)) {
			if (message != null)
				dataAdapter?.addItem(message, position)
		}
		snackbar.addCallback(object : Snackbar.Callback() {
			override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
				// The request runs only when the snackbar closes for a reason other than the Undo
				// action, including timeout, swipe-away or being replaced. It sends isDeleted and
				// isRead = true for the message.
				if (event != DISMISS_EVENT_ACTION) {

					val handler = ApiResultHandler.createSingle<MessageDto>(
							callback = { message ->
								runOnUiThread {
									// The badge is decremented only when the server returns the
									// message as read and it was unread before.
									if (message.isRead == true && model.isRead != true) {
										applicationController.badgeService.decrement()
									}
								}
							},
							failureCallback = createFailureDelegate(this@NotificationListFragment)
					)
					// A single update both marks the message as read and deletes it.
					val createObject = MessageInputDto().apply {
						id = model.id
						isRead = true
						isDeleted = true
					}
					mainScope.launch(Dispatchers.IO) {
						applicationController.apiMessageRepository.update(createObject, handler)
					}
				}
			}
		})

		context?.let {
			snackbar.setBackgroundTint(ContextCompat.getColor(it, R.color.colorWhite))
			snackbar.setTextColor(ContextCompat.getColor(it, R.color.colorDarkBlue))
			snackbar.setActionTextColor(ContextCompat.getColor(it, R.color.colorCyanOnWhiteBg))
		}
		snackbar.show()
	}


	/**
	 * Schaltet den Gelesen-Status einer Nachricht um.
	 */
	fun toggleRead(
			viewHolder: NotificationAdapter.ViewHolder,
			position: Int,
			model: MessageDto,
			successCallback: (() -> Unit)? = null
	) {

		// The badge follows the state the server returns: an unread result increments it and a
		// read result decrements it. The row is then flipped from the model's old state, so a
		// model with isRead true ends up with isRead false in the list.
		val handler = ApiResultHandler.createSingle<MessageDto>(
				callback = { message ->
					runOnUiThread {
						if (message.isRead != true) {
							applicationController.badgeService.increment()
						} else {
							applicationController.badgeService.decrement()
						}

						successCallback?.invoke()
						toggleReadView(
								isRead = model.isRead == true,
								itemPosition = position
						)
					}
				},
				failureCallback = createFailureDelegate(this)
		)
		// Only id is set here; the read flag is chosen below.
		val createObject = MessageInputDto().apply {
			id = model.id
		}

		// The request asks for the opposite of the current state. For example, isRead == true
		// sends isRead = false.
		if (model.isRead == true) {
			createObject.apply {
				isRead = false
			}
			mainScope.launch(Dispatchers.IO) {
				applicationController.apiMessageRepository.update(createObject, handler)
			}
		} else {
			createObject.apply {
				isRead = true
			}
			mainScope.launch(Dispatchers.IO) {
				applicationController.apiMessageRepository.update(createObject, handler)
			}
		}
	}

	/**
	 * Writes the negation of isRead into the item at itemPosition, which is the position captured
	 * when the swipe began, then redraws the whole list with notifyDataSetChanged.
	 */
	private fun toggleReadView(
			isRead: Boolean,
			itemPosition: Int
	) {
		dataAdapter?.let {
			val dto: MessageDto = it.list[itemPosition]
			dto.isRead = !isRead

			it.notifyDataSetChanged()
		}
	}

	/**
	 * The swipe helper is set up before the first page is requested, and the load runs without a
	 * loading overlay.
	 */
	override fun initData() {
		setupRecyclerView()
		processPageLoad(applicationController.apiMessageRepository, withLoadingOverlay = false)
	}

	override fun initAdapter(list: ArrayList<MessageDto>): AbstractRecycleAdapter<*, MessageDto, *> {
		return NotificationAdapter(context, list)
	}

	/**
	 * Later pages come from the same repository and use the query parameters set in onCreate.
	 */
	override fun loadMore() {
		processPageLoad(applicationController.apiMessageRepository, withLoadingOverlay = false)
	}

	/**
	 * Öffnet die Zieldaten einer Nachricht
	 */
	private fun openMessageTarget(model: MessageDto) {

		// Check for endpoint and open content
		val endpoint = model.endpoint
		// A message without an endpoint does nothing when tapped.
		if (endpoint != null) {
			val intent = deepLinkLauncher.processUrlEnding(endpoint)

			if (intent != null) {
				//If openFragment a detail screen, add the message id to trigger automatic opening of the message overview
				if ("showing_detail" == intent.fragmentId) {
					// The id is passed here as a string, while the notification_detail fallback
					// below receives model.id unchanged.
					intent.setParameter("message_id", model.id.toString())
				}

				openFragment(intent)
			}

			// If invalid, default to notification details fragment
			else {
				// This fallback runs when the launcher returns no intent for the endpoint.
				val newFragment = FragmentIntent("notification_detail")
				newFragment.setParameter("notification_id", model.id)
				openFragment(newFragment)
			}
		}
	}

	/**
	 * read_all marks every message as read. filter_hideOld reports the item as handled without
	 * doing anything. Any other item returns false.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		val success: Boolean
		when (item.itemId) {
			R.id.read_all -> {
				readAllMessages()
				success = true
			}

			R.id.filter_hideOld -> {
				success = true
			}
			else -> {
				success = false
			}
		}

		return success
	}

	override fun onContentAdd(content: List<MessageDto>) {
		super.onContentAdd(content)
		// checkEmptyListPlaceholder receives the content passed to this call, along with the
		// empty-state view, image and text.
		checkEmptyListPlaceholder(
				content = content,
				placeholderMainView = _binding?.noNotifications,
				placeholderImageResId = R.drawable.im_empty_notifications,
				placeholderDescription = getString(R.string.no_notifications)
		)
	}


	/**
	 * Setzt alle Nachrichten eines Benutzers als gelesen.
	 */
	private fun readAllMessages() {
		val user = applicationController.dataService.user
		// Without a user, no request is sent.
		if (user != null) {
			val id = user.id
			mainScope.launch(Dispatchers.IO) {
				val handler = ApiResultHandler.createSuccess<HalResponse<*>>(
						callback = { isSuccess ->
							runOnUiThread {
								// On success the badge is set to zero, the list reloads, and the
								// swipe helper is rebuilt against the current adapter. A failed
								// result, or isSuccess being false, leaves the badge and the list
								// as they were; errors from failureCallback go to processError on
								// the UI thread.
								if (isSuccess) {
									applicationController.badgeService.setBadge(0)
									reload()
									setupRecyclerView()
								}
							}
						},
						failureCallback = { error, code ->
							runOnUiThread {
								processError(error, code)
							}
						}
				)
				applicationController.apiMessageRepository.readAllMessages(id, handler)
			}
		}
	}

	companion object {
		/**
		 * The same value serves as both the fragment id and the screen name.
		 */
		const val FRAGMENT_ID = "notificationList"
		@JvmStatic
		fun newInstance(): NotificationListFragment {
			val fragment = NotificationListFragment()
			// The fragment is given an empty arguments Bundle.
			val args = Bundle()
			fragment.arguments = args
			return fragment
		}
	}
}
