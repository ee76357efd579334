/*
 * Stacks media tiles vertically, each as wide as the screen minus 16 dp on each side. Set, append,
 * prepend and replace all rebuild every child from a full list through setMedias, so mediaList and
 * the child order match after those calls. enableEdit is handed to each tile as it is built, so
 * setEditEnable only affects tiles created by a later rebuild. onViewRemoved keeps mediaList in
 * step when a child is removed in other ways.
 */
package com.belritro.diarybook.main.widget.mediaLayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import density.DensityUtils
import app.display.ScreenUtils2
import app.tag.DiaryMedia
import layout.MediaLayout as MediaContainer

/**
 * 单列图片、视频容器，上下排列
 */
class MediaLinearLayout @JvmOverloads constructor(context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) :
	LinearLayout(
		context,
		attrs,
		defStyleAttr
	),
	MediaContainer {

	private val mediaList = ArrayList<DiaryMedia>()

	/**
	 * Computed once at construction: a 1080 px screen at density 3 gives 1080 − 2 × 48 = 984.
	 */
	private val itemWidth =
		(ScreenUtils2.getScreenWidth() - DensityUtils.dp2px(
			16f
		) * 2f).toInt()

	var enableEdit = true

	init {
		orientation = VERTICAL
	}

	/**
	 * Existing items keep their order and the new ones follow; all tiles are recreated.
	 */
	override fun appendMedias(medias: List<DiaryMedia>) {
		val totalMediaList = ArrayList<DiaryMedia>()
		totalMediaList.addAll(mediaList)
		totalMediaList.addAll(medias)
		setMedias(totalMediaList)
	}

	override fun setMedias(mediaList: List<DiaryMedia>) {
		// removeAllViews fires onViewRemoved for each tile, which deletes entries from mediaList;
		// the callers here pass a separate list, so its contents survive until the copy below.
		removeAllViews()

		this.mediaList.clear()
		this.mediaList.addAll(mediaList)

		this.mediaList.forEach { item ->

			var view = MediaItemLayout(
				this@MediaLinearLayout.context
			)
			// Must precede bindMedia, which reads it to hide the settings button.
			view.editAble = enableEdit
			view.bindMedia(item)

			// Both calls come after bindMedia because the views they size are found there.
			view.setImageRadius(
				DensityUtils.dp2px(8f).toFloat()
			)
			view.setSettingSize(
				DensityUtils.dp2px(34f)
			)

			// Height keeps the media aspect ratio: 4000×3000 media at 984px wide gives 738px. A
			// width of 0 makes the float division infinite or NaN, and toInt turns that into
			// Int.MAX_VALUE or 0.
			// A size that could not be read (0) is shown square instead of with no height.
			val  innerItemHeight = if (item.getWidth() <= 0 || item.getHeight() <= 0) itemWidth
				else (item.getHeight() /
							item.getWidth().toFloat() * itemWidth).toInt()

			view.layoutParams =
				ViewGroup.LayoutParams(
					itemWidth,
					innerItemHeight
				)

			// The tag links the tile to its media; replaceMedia and onViewRemoved look it up.
			view.tag = item
			addView(view)
		}
	}

	/**
	 * Alignment has no effect in this single-column layout.
	 */
	override fun setAlign(align: Int) {

	}

	override fun setEditEnable(editAble: Boolean) {
		enableEdit = editAble
	}

	/**
	 * The cast throws if a child of another type has been added.
	 */
	override fun getItemMediaLayoutList(): List<MediaItemLayout> {
		val list = ArrayList<MediaItemLayout>()

		for (i in 0 until childCount) {
			val view = getChildAt(i)
			list.add(view as MediaItemLayout)
		}
		return list
	}

	override fun replaceMedia(replaceView: View, newMedia: DiaryMedia) {
		val totalMediaList = ArrayList<DiaryMedia>()
		totalMediaList.addAll(mediaList)
		// The matching media object is updated in place, so the tag and the list keep the same
		// instance; with no match the list is rebuilt unchanged.
		val oldMedia = totalMediaList.find { it == replaceView.tag }
		oldMedia?.let {
			it.setFileName(newMedia.getFileName())
			it.setLocalPath(newMedia.getLocalPath())
			it.setMimeType(newMedia.getMimeType())
			it.setMd5(newMedia.getMd5())
			it.setWidth(newMedia.getWidth())
			it.setHeight(newMedia.getHeight())
			it.setThumbnail(newMedia.getThumbnail())
			it.setDuration(newMedia.getDuration())
			it.setUri(newMedia.getUri())
		}
		setMedias(totalMediaList)
	}

	/**
	 * New items go before the existing ones, then all tiles are recreated.
	 */
	override fun prependMedias(medias: List<DiaryMedia>) {
		val newMediaList = ArrayList<DiaryMedia>()
		newMediaList.addAll(medias)
		newMediaList.addAll(mediaList)
		setMedias(newMediaList)
	}

	override fun onViewRemoved(view: View?) {
		super.onViewRemoved(view)
		val tag = view?.tag

		if (tag !is DiaryMedia) {
			return
		}
		val currentFilePath = tag.getFilePath()

		// Only the first media with the same file path is removed, so of two items sharing a path
		// just one entry goes.
		for (media in mediaList) {
			if (media.getFilePath() == currentFilePath) {
				mediaList.remove(media)
				break
			}
		}
	}
}
