package com.evsavel.app.domain.contest.mapper;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;

import com.evsavel.app.data.contest.api.model.Config_value;
import com.evsavel.app.data.contest.api.model.ContestApiModel;
import com.evsavel.app.data.contest.api.model.Data;
import com.evsavel.app.data.contest.api.model.Images;
import com.evsavel.app.ui.contest.model.ContestInfo;
import com.evsavel.app.utilities.DateUtils;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

@Metadata(
   d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0011\b\u0007\u0012\b\b\u0001\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0002J\u0012\u0010\u000b\u001a\u00020\b2\b\u0010\f\u001a\u0004\u0018\u00010\nH\u0002J\u000e\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u0010R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0011"},
   d2 = {"Lcom/evsavel/app/domain/contest/mapper/ContestInfoMapper;", "", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "getContext", "()Landroid/content/Context;", "getImageFromDensityScreen", "", "images", "Lcom/evsavel/app/data/contest/api/model/Images;", "getPatroLogoFromDensityScreen", "headerLogos", "mapToViewModel", "Lcom/evsavel/app/ui/contest/model/ContestInfo;", "contestApiModel", "Lcom/evsavel/app/data/contest/api/model/ContestApiModel;", "EvsavelApp_evsavelRelease"}
)
public final class ContestInfoMapper {
   private final Context context;

   @Inject
   public ContestInfoMapper(@Named("ApplicationContext") Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.context = context;
   }

   public final ContestInfo mapToViewModel(ContestApiModel contestApiModel) {
      Intrinsics.checkParameterIsNotNull(contestApiModel, "contestApiModel");
      Config_value configValue = contestApiModel.getResponse().getData().getConfigValue();
      Data data = contestApiModel.getResponse().getData();
      return new ContestInfo(data.getName(), this.getImageFromDensityScreen(configValue.getImages()), (int)DateUtils.daysLeft(new Date(), data.getDateOff()), 0, configValue.getMoreInfo().getTitle(), configValue.getMoreInfo().getClaim(), configValue.getMoreInfo().getBody(), configValue.getMoreInfo().getAlternativeBody(), this.getPatroLogoFromDensityScreen(configValue.getHeaderLogos()), configValue.getMoreInfo().getButton1Bgcolor(), configValue.getMoreInfo().getButton1Text(), configValue.getMoreInfo().getButton1Action(), configValue.getMoreInfo().getButton2Bgcolor(), configValue.getMoreInfo().getButton2Text(), configValue.getMoreInfo().getButton2Action(), data.getDateOn(), data.getDateOff(), configValue.getMoreInfo().getContestRulesText(), configValue.getMoreInfo().getAlternativeClaim());
   }

   // Picks the logo for the screen density; an empty string when there is none.
   private final String getPatroLogoFromDensityScreen(Images images) {
      Resources resources = this.context.getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
      float density = resources.getDisplayMetrics().density;
      String logo = "";
      String candidate;
      if (density == 1.0F) {
         candidate = images != null ? images.getMdpi() : null;
         if (candidate != null) {
            logo = candidate;
         }

         return logo;
      } else if (density == 1.5F) {
         candidate = images != null ? images.getHdpi() : null;
         if (candidate != null) {
            return candidate;
         } else {
            return "";
         }
      } else if (density == 2.0F) {
         candidate = images != null ? images.getXhdpi() : null;
         if (candidate != null) {
            return candidate;
         } else {
            return "";
         }
      } else if (density == 3.0F) {
         candidate = images != null ? images.getXxhdpi() : null;
         if (candidate != null) {
            return candidate;
         } else {
            return "";
         }
      } else {
         candidate = images != null ? images.getXxxhdpi() : null;
         if (candidate != null) {
            return candidate;
         } else {
            return "";
         }
      }
   }

   // Picks the image for the screen density; any other density falls back to xxxhdpi.
   private final String getImageFromDensityScreen(Images images) {
      Resources resources = this.context.getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
      float density = resources.getDisplayMetrics().density;
      return density == 1.0F ? images.getMdpi() : (density == 1.5F ? images.getHdpi() : (density == 2.0F ? images.getXhdpi() : (density == 3.0F ? images.getXxhdpi() : images.getXxxhdpi())));
   }
}
