/*
 * Loads one campaign for the campaign screen and exposes its loading state, and separately loads a
 * confetti image as a Bitmap. fetchCampaign posts LOADING to campaign, then SUCCESS with the
 * mapped view data or ERROR with the error. showConfettiIfNeeded hands Picasso the held target,
 * which posts each loaded bitmap to confettiParticle.
 */
package com.fennerel.app.views.campaign

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.CampaignViewData
import com.fennerel.domain.api.mapToCampaignViewData
import com.fennerel.repository.CampaignRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import com.fennerel.repository.utils.firstSuccessOrError
import kotlinx.coroutines.launch

class CampaignViewModel(
    private val campaignRepository: CampaignRepository,
    private val dispatchers: AppDispatchers,
    linksRepository: LinksRepository
) : BaseViewModel(linksRepository, dispatchers) {
    private val _campaign = MutableLiveData<Data<CampaignViewData>>()
    val campaign: LiveData<Data<CampaignViewData>> = _campaign

    private val _confettiParticle = MutableLiveData<Bitmap>()
    val confettiParticle: LiveData<Bitmap> = _confettiParticle

    fun fetchCampaign(campaignKey: String?) {
        // A null key leaves campaign unchanged, so observers never see a LOADING state for it.
        if (campaignKey == null) {
            return
        }

        viewModelScope.launch(dispatchers.io) {
            // postValue is used because this runs on the io dispatcher, and setValue may only be
            // called on the main thread.
            _campaign.postValue(Data(DataStatus.LOADING))
            val data = campaignRepository
                .getCampaign(campaignKey)
                .firstSuccessOrError()
            data.whenSuccess { campaign ->
                _campaign.postValue(Data(DataStatus.SUCCESS, campaign.mapToCampaignViewData()))
            }
            data.whenError { error ->
                _campaign.postValue(Data(DataStatus.ERROR, null, error))
            }
        }

    }

    /**
     * Picasso keeps only a weak reference to a Target, so holding it in this field keeps it alive
     * until the load finishes; a failed load posts nothing.
     */
    var target: Target = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            bitmap?.let { _confettiParticle.postValue(it) }
        }

        override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {}

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }


    fun showConfettiIfNeeded(confettiUrl: String?) {
        Picasso.get()
            .load(confettiUrl)
            .into(target)
    }
}
