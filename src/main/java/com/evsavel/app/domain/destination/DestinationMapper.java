package com.evsavel.app.domain.destination;

import android.graphics.Color;

import com.evsavel.app.R;
import com.evsavel.app.base.repository.datasource.ListsDataSource;
import com.evsavel.app.data.destination.model.DestinationSectionApiModel;
import com.evsavel.app.ui.base.MiniViewModel;
import com.evsavel.app.ui.destination.model.BlockType;
import com.evsavel.app.ui.destination.model.DestinationContent;
import com.evsavel.app.ui.destination.model.DestinationContentBlock;
import com.evsavel.app.ui.destination.model.DestinationMini;
import com.evsavel.app.ui.destination.model.PictureViewModel;
import com.evsavel.app.ui.destination.model.Type;
import com.evsavel.app.ui.poi.model.PoiMini;
import com.evsavel.app.ui.tours.model.BrickViewModel;
import com.evsavel.app.ui.tours.model.DestinationCategoryViewModel;
import com.evsavel.app.ui.tours.model.TourMiniMapper;
import com.evsavel.app.utilities.GeoUtils;
import com.evsavel.app.utils.AndroidResourcesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import unnamed.PoiCategory;

/**
 * The API's section of a destination to what its page shows. Each block's items become the view
 * model of its content type: places (poi, eat) PoiMini, destinations (location, city, zone, c)
 * DestinationMini, tours (activity) TourMiniViewModel, anything else (lists …) MiniViewModel.
 * The download block is downloaded when the list it was saved as is stored on the device.
 */
public class DestinationMapper {
    private static final int PICTURE_SIZE = 500;

    private final TourMiniMapper tourMiniMapper;
    private final AndroidResourcesUtils androidResourcesUtils;
    private final GeoUtils geoUtils;
    private final ListsDataSource listsDataSource;

    @Inject
    public DestinationMapper(TourMiniMapper tourMiniMapper, AndroidResourcesUtils androidResourcesUtils,
                             GeoUtils geoUtils, ListsDataSource listsDataSource) {
        this.tourMiniMapper = tourMiniMapper;
        this.androidResourcesUtils = androidResourcesUtils;
        this.geoUtils = geoUtils;
        this.listsDataSource = listsDataSource;
    }

    public DestinationContent map(DestinationSectionApiModel apiModel, String section) {
        List<PictureViewModel> pictures = new ArrayList<PictureViewModel>();
        for (DestinationSectionApiModel.Picture picture : orEmpty(apiModel.pictures)) {
            pictures.add(new PictureViewModel(imageUrl(picture.hashcode)));
        }
        List<BrickViewModel> bricks = new ArrayList<BrickViewModel>();
        for (DestinationSectionApiModel.Brick brick : orEmpty(apiModel.bricks)) {
            bricks.add(new BrickViewModel(brick.name, brick.categoryType, brick.categoryId));
        }
        HashMap<DestinationCategoryViewModel, List<DestinationCategoryViewModel>> categories =
                new LinkedHashMap<DestinationCategoryViewModel, List<DestinationCategoryViewModel>>();
        for (DestinationSectionApiModel.Category category : orEmpty(apiModel.categories)) {
            List<DestinationCategoryViewModel> subcategories = new ArrayList<DestinationCategoryViewModel>();
            for (DestinationSectionApiModel.Category subcategory : orEmpty(category.subcategories)) {
                subcategories.add(new DestinationCategoryViewModel(subcategory.id, subcategory.name));
            }
            categories.put(new DestinationCategoryViewModel(category.id, category.name), subcategories);
        }
        List<DestinationContentBlock> blocks = new ArrayList<DestinationContentBlock>();
        for (DestinationSectionApiModel.Block block : orEmpty(apiModel.blocks)) {
            blocks.add(mapBlock(block));
        }
        return new DestinationContent(apiModel.id, apiModel.name, apiModel.level,
                apiModel.section != null ? apiModel.section : section, apiModel.title, apiModel.subtitle,
                color(apiModel.color), apiModel.description, pictures, bricks, categories, blocks);
    }

    private DestinationContentBlock mapBlock(DestinationSectionApiModel.Block block) {
        List<Object> items = new ArrayList<Object>();
        for (DestinationSectionApiModel.Item item : orEmpty(block.items)) {
            items.add(mapItem(block.contentType, item));
        }
        boolean downloaded = BlockType.DOWNLOAD.toString().equals(block.blockType) && block.sectionId != null
                && listsDataSource.isListSaved(block.sectionId);
        return new DestinationContentBlock(block.name, block.blockType, block.contentType, block.subType,
                block.sectionId, downloaded, items);
    }

    private Object mapItem(String contentType, DestinationSectionApiModel.Item item) {
        String image = imageUrl(item.hashcode);
        Type type = contentType == null ? Type.CUSTOM : typeOf(contentType);
        switch (type) {
            case POI:
            case EAT:
                return new PoiMini(item.id, item.name, image, item.type != null ? item.type : contentType,
                        PoiCategory.fromValue(item.category), item.latitude, item.longitude);
            case LOCATION:
            case CITY:
            case ZONE:
            case C:
                return new DestinationMini(item.id, item.name, image, item.level);
            case ACTIVITY:
                return tourMiniMapper.map(item);
            default:
                return new MiniViewModel(item.id, item.name, image);
        }
    }

    private static Type typeOf(String contentType) {
        try {
            return Type.Companion.fromValue(contentType);
        } catch (IllegalArgumentException e) {
            return Type.CUSTOM;
        }
    }

    /**
     * A picture hashcode as the API's square picture (ColorUtils.buildImageUrl's address).
     */
    private String imageUrl(String hashcode) {
        return hashcode == null || hashcode.isEmpty() ? ""
                : androidResourcesUtils.getString(R.string.api_domain) + "/img/" + PICTURE_SIZE + "x" + PICTURE_SIZE + "/" + hashcode;
    }

    private static int color(String color) {
        try {
            return color == null ? Color.WHITE : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }
}
