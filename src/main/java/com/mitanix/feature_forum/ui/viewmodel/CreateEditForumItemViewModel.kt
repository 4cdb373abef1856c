/*
 * Backs a screen that either creates a new forum item or edits an existing one, keeping title,
 * description and gallery images in LiveData bound to the inputs. When the arguments Bundle
 * carries an item id and type, onCreate asks Koin for a ForumDetailRepository for them and fills
 * the fields from its entity, and onResume asks that repository to refresh. Each click clears the
 * field errors and launches the create or edit use case. The use case's result then sets a field
 * error, navigates to the forum list or shows a snack. The repository is only created in onCreate,
 * so pre-filling starts after that lifecycle call.
 */
package com.mitanix.feature_forum.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.data.extension.safeLet
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_gallery.ui.viewmodel.BaseSmallGalleryViewModel
import com.mitanix.feature_forum.R
import com.mitanix.feature_forum.data.repository.ForumDetailRepository
import com.mitanix.feature_forum.domain.usecase.CreateForumItemUseCase
import com.mitanix.feature_forum.domain.usecase.EditForumItemUseCase
import com.mitanix.feature_forum.ui.ForumNavigator
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class CreateEditForumItemViewModel(
    arguments: Bundle?
) : BaseSwpFragmentViewModel(), BaseSmallGalleryViewModel {

    override val arguments: Bundle? = arguments

    private val editForumItemArgumentsLazy = lazy {
        // Bundle.getLong returns 0 for a missing key, so this is null only when the Bundle itself
        // is null.
        val forumItemId = this.arguments?.getLong("forumItemId")
        var forumItemType: ForumItemType? = null
        // ForumItemType.valueOf throws IllegalArgumentException if the stored string is not the
        // name of one of its constants.
        this.arguments?.getString("forumItemType")?.let { forumItemType = ForumItemType.valueOf(it) }
        return@lazy Pair(forumItemId, forumItemType)
    }
    /**
     * Pair of (id, type), read from the Bundle once on first access and cached by the lazy
     * delegate.
     */
    val editForumItemArguments get() = editForumItemArgumentsLazy.value

    // For Analytics
    override val analyticsEventName: String = "ContentEvents"


    val errorTitle = MutableLiveData<Int?>()
    val inputTitle = MutableLiveData<String?>(null)

    val errorDescription = MutableLiveData<Int?>()
    val inputDescription = MutableLiveData<String?>(null)

    /**
     * Starts as a mutable list because onCreate casts it to MutableList and adds fetched images to
     * it in place.
     */
    override val images = MutableLiveData<List<Image>>(mutableListOf())
    override val emptyImages = Transformations.map(images) { it.isEmpty() }
    override var selectedGalleryImage: Image? = null
    override val galleryBottomSheetVisible = bottomSheetVisible

    private var forumDetailRepository: ForumDetailRepository? = null

    //region UseCases
    private val navigator: ForumNavigator by inject()
    private val createForumItemUseCase: CreateForumItemUseCase by inject()

    private val editForumItemUseCase: EditForumItemUseCase by inject()

    //endregion

    /**
     * On Text Fields changed event
     */
    fun onInputTitleTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        // Every keystroke posts the text, clears the title error and re-enables the action button;
        // postValue applies these asynchronously on the main thread.
        inputTitle.postValue(text.toString())
        errorTitle.postValue(null)
        actionButtonEnabled.postValue(true)
    }

    fun onInputDescriptionTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        inputDescription.postValue(text.toString())
        errorDescription.postValue(null)
        actionButtonEnabled.postValue(true)
    }

    /**
     * On Button clicks
     */
    fun onClickCreate(type: ForumItemType) {
        // Errors are cleared synchronously with value, so a previous attempt's message is gone
        // before the use case reports again.
        errorTitle.value = null
        errorDescription.value = null
        // UseCase
        createForumItemUseCase.launch(
            CreateForumItemUseCase.Input(
                type,
                inputTitle.value ?: "",
                inputDescription.value ?: "",
                images.value
            )
        ) {
            // Empty-field results set only the matching error string, Success leaves the screen,
            // and failures show a snack with the exception message or "error".
            when (it) {
                is CreateForumItemUseCase.Result.EmptyTitle -> {
                    errorTitle.postValue(R.string.forum_create_emptyTitle)
                }
                is CreateForumItemUseCase.Result.EmptyDescription -> {
                    errorDescription.postValue(R.string.forum_create_emptyDescription)
                }
                is CreateForumItemUseCase.Result.Success -> {
                    navigator.actionFromCreateForumItemToForumList()
                }
                is CreateForumItemUseCase.Result.ConnectionFailed -> {
                    showSnack(R.string.global_error_connectionError)
                }
                is CreateForumItemUseCase.Result.Error -> {
                    showSnack(it.exception.message ?: "error")
                }
            }
        }
    }

    /**
     * Both pair entries are forced with !!, so this throws NullPointerException unless the
     * arguments held a forumItemType string.
     */
    fun onClickEdit() {
        errorTitle.value = null
        errorDescription.value = null
        // UseCase
        editForumItemUseCase.launch(
            EditForumItemUseCase.Input(
                editForumItemArguments.first!!,
                editForumItemArguments.second!!,
                inputTitle.value ?: "",
                inputDescription.value ?: "",
                images.value
            )
        ) {
            when (it) {
                is EditForumItemUseCase.Result.EmptyTitle -> {
                    errorTitle.postValue(R.string.forum_create_emptyTitle)
                }
                is EditForumItemUseCase.Result.EmptyDescription -> {
                    errorDescription.postValue(R.string.forum_create_emptyDescription)
                }
                is EditForumItemUseCase.Result.Success -> {
                    navigator.actionFromCreateForumItemToForumList()
                }
                is EditForumItemUseCase.Result.ConnectionFailed -> {
                    showSnack(R.string.global_error_connectionError)
                }
                is EditForumItemUseCase.Result.Error -> {
                    showSnack(it.exception.message ?: "error")
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The blocking progress state follows the inProgress of both use cases.
        setBlockingProgressLiveData(createForumItemUseCase.inProgress, editForumItemUseCase.inProgress)

        // Koin receives the type and then the id as parameters; with no arguments,
        // forumDetailRepository stays null and nothing is pre-filled.
        forumDetailRepository =
            safeLet(
                editForumItemArguments.first,
                editForumItemArguments.second
            ) { forumItemId, forumItemType ->
                get<ForumDetailRepository> { parametersOf(forumItemType, forumItemId) }
            }
        // Every entity emission, including ones caused by autoRefresh, posts the stored title and
        // text again.
        forumDetailRepository?.entity?.observe(owner) { forumItem ->
            // Pre-Populate
            inputTitle.postValue(forumItem.title)
            inputDescription.postValue(forumItem.text)
            // Images are only added while the list is empty: if the first emission brings 2
            // images, a later emission finds 2 and adds nothing, so repeats do not duplicate them.
            if (images.value?.isEmpty() == true) {
                forumItem.images
                    ?.mapNotNull { forumImage -> forumImage.image }
                    ?.let { imagesList ->
                        images.postValue(
                            (images.value as MutableList<Image>?)?.apply {
                                // The same list instance is changed and then posted again so that
                                // observers of images and emptyImages get notified.
                                addAll(imagesList)
                            }
                        )
                    }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Asks the repository to refresh on every resume; it is null on the create path, so
        // nothing happens there.
        forumDetailRepository?.autoRefresh()
    }
}
