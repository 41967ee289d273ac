/*
 * Turns a domain Topups result into a TopupsModel. Each topup is mapped through TopupModelMapper,
 * and the prepaid flag, the blocking service name and the subscription are copied as they are.
 */
package com.pelrero.pages.topups;

import com.pelrero.domain.topup.Topup;
import com.pelrero.domain.topup.Topups;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TopupsModelMapper {

    private final TopupModelMapper topupModelMapper;

    @Inject
    public TopupsModelMapper(TopupModelMapper topupModelMapper) {
        this.topupModelMapper = topupModelMapper;
    }

    public TopupsModel toTopupsModel(Topups topups) {
        TopupsModel topupsModel = new TopupsModel();
        List<TopupModel> topupModelList = new ArrayList<>();

        // The recommended topup stays null when the domain result has no highlighted one.
        if (topups.getHighlightedTopup() != null) {
            Topup highlightedTopup = topups.getHighlightedTopup();
            topupsModel.setRecommendedTopup(topupModelMapper.toTopupModel(highlightedTopup));
        }

        // A null domain list gives an empty model list, never a null one, and the fragment treats
        // that as no topups.
        if (topups.getTopupList() != null) {
            for (Topup topup : topups.getTopupList()) {
                TopupModel topupModel = topupModelMapper.toTopupModel(topup);
                topupModelList.add(topupModel);
            }
        }

        topupsModel.setTopupList(topupModelList);
        topupsModel.setPrepaid(topups.isPrepaid());
        topupsModel.setDomesticTopupBlockingServiceName(topups.getBlockingDomesticServiceName());
        topupsModel.setSubscription(topups.getSubscription());
        return topupsModel;
    }
}
