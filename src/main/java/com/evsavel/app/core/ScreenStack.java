/*
 * Maps screen class names to Spanish display labels and keeps a short history of the most recent
 * screen names. A lazily created shared instance builds its lookup once from the relations table,
 * where each entry is a simple class name and its label joined by "::". Callers turn an Activity,
 * a Fragment or a class path string into a label, push non-empty names with setOnScreenStack, and
 * read back the newest or second-newest entry. Unknown names give an empty label, and an empty
 * label is never pushed.
 */
package com.evsavel.app.core;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

public class ScreenStack {


    /**
     * Shared instance, created on the first getInstance call and kept for the life of the process.
     */
    private static ScreenStack instance;
    /**
     * Simple class name to label, filled once from screensRelations; if a key appeared twice the
     * later entry would overwrite the earlier one through put.
     */
    private HashMap<String, String> screensFriendlyNames = new HashMap<String, String>();
    /**
     * Most entries the history holds; once it is full, each push drops the oldest entry.
     */
    private static final int SCREEN_STACK_SIZE = 10;

    /**
     * Ordered oldest first, so index 0 is dropped on overflow and the last index is the current
     * screen.
     */
    private ArrayList<String> screensStack = new ArrayList<String>();

    /**
     * The lookup table is filled only when the instance is first created, so every later call sees
     * the same map.
     */
    public static ScreenStack getInstance() {
        if (instance == null) {
            instance = new ScreenStack();
            instance.fillFriendlyNames();
        }
        return instance;
    }

    /**
     * Each entry must contain "::"; the text before it becomes the key and the text after it the
     * label, for example "LoginActivity::Login" gives key "LoginActivity" and label "Login".
     */
    private void fillFriendlyNames() {
        for (String screenRelation : screensRelations) {
            String[] split = screenRelation.split("::");
            screensFriendlyNames.put(split[0], split[1]);
        }
    }

    /**
     * Returns the empty string for any name not in the table, which setOnScreenStack then ignores.
     */
    private String getFriendlyScreenNameByString(String className, String classPath) {
        return screensFriendlyNames.containsKey(className) ? screensFriendlyNames.get(className) : "";
    }

    /**
     * Drops the package and any inner or anonymous class suffix before the lookup. For example,
     * "com.evsavel.app.PoiViewActivity$1" becomes "PoiViewActivity" and maps to "Rincón".
     */
    public String getFriendlyScreenName(Activity activity) {
        String[] classPath = activity.getClass().getName().split("\\.");
        String className = classPath[classPath.length - 1];
        if (className.contains("$")) {
            className = className.split("\\$")[0].trim();
        }
        return getFriendlyScreenNameByString(className, activity.getClass().getName());
    }

    /**
     * Applies the same package and "$" stripping to a support-library Fragment, so an instance
     * whose class is named PoiFragment, or one of its inner classes, resolves to "Rincón".
     */
    public String getFriendlyScreenName(Fragment activity) {
        String[] classPath = activity.getClass().getName().split("\\.");
        String className = classPath[classPath.length - 1];
        if (className.contains("$")) {
            className = className.split("\\$")[0].trim();
        }
        return getFriendlyScreenNameByString(className, activity.getClass().getName());
    }

    /**
     * Looks the string up unchanged, so it must already be a bare class name; a full path or a
     * name with a "$" suffix returns "".
     */
    public String getFriendlyScreenName(String activityPath) {
        return getFriendlyScreenNameByString(activityPath, activityPath);
    }

    /**
     * Strips the package and any "$" suffix from a class path string, for example
     * "x.y.HomeFragment$2" becomes "HomeFragment" and maps to "Descubre".
     */
    public String getFriendlyScreenNameByActivityPath(String activityPath) {
        String[] classPath = activityPath.split("\\.");
        String className = classPath[classPath.length - 1];
        if (className.contains("$")) {
            className = className.split("\\$")[0].trim();
        }
        return getFriendlyScreenNameByString(className, activityPath);
    }

    /**
     * Null or empty names are ignored, and repeated names are not merged, so pushing "Login" twice
     * stores two entries.
     */
    public void setOnScreenStack(String screenName) {
        if (screenName != null && screenName.length() > 0) {
            Utilities.log("ScreenStack stack size " + screensStack.size());
            // With ten entries already stored, removing index 0 before adding keeps the size at
            // ten.
            if (screensStack.size() == SCREEN_STACK_SIZE) {
                screensStack.remove(0);
            }
            screensStack.add(screenName);
        }
    }

    /**
     * Newest entry, or "" when nothing has been pushed yet.
     */
    public String getCurrentScreen() {
        return screensStack.size() > 0 ? screensStack.get(screensStack.size() - 1) : "";
    }

    /**
     * Second-newest entry, or "" with fewer than two entries; after pushing "Login" and then
     * "Descubre" this returns "Login".
     */
    public String getPreviousScreen() {
        return screensStack.size() > 1 ? screensStack.get(screensStack.size() - 2) : "";
    }

    /**
     * Keys are simple class names without a package, matching what the getFriendlyScreenName
     * methods extract.
     */
    private static final String[] screensRelations = {
            "InviteUsersActivity::Invitar usuarios",
            "WalkthroughContestActivity::Walkthrough concurso",
            "PushNotification::Notificaciones Push",
            "SaveDialogActivity::Ventana de guardar o crear lista",
            "InspirationalHomeFragment::Home",
            "TimeActivityFragment::Actividad usuario por tiempo",
            "SelectHomeDialogFragment::Ventana elegir mi ciudad",
            "InitActivity::Contenedor Home",
            "MenuFragment::Menu Lateral",
            "InspiratorFragment::Inspirador",
            "ConfigureMyProfileFragment::Configurar mi perfil",
            "ActivityProfileFragment::Perfil",
            "DestinationFragment::Destino",
            "DestinationActivity::Destino",
            "DraftsFragment::Borradores",
            "FindAnotherFriendsFragment::Invitar contactos",
            "HomeFragment::Descubre",
            "LikesFragment::Likes",
            "PictureZoomItemFragment::Galería rincón: foto",
            "PoiFragment::Rincón",
            "PublicUserTripsFragment::Listas públicas de usuario",
            "SearchEnginesFragment::Buscador de hoteles",
            "StoreTripsFragment::Store",
            "TabletHomeFragment::Home Tablets",
            "TripsListFragment::Guardados",
            "WritePoiFragment::Crear rincón o añadir experiencia",
            "AboutEvsavelActivity::Acerca de Evsavel",
            "AddPoiFinalStepActivity::Publicar rincón (último paso)",
            "CustomGalleryActivity::Galería: Seleccionar fotos",
            "CustomGalleryAlbumSelectorActivity::Galería: Seleccionar álbum",
            "DrunkenTranslatorActivity::Traductor borracho",
            "ExperienceLikesActivity::Likes en rincón",
            "FindUsersInEvsavelActivity::Buscar amigos en evsavel",
            "GalleryGridActivity::Galería de fotos de rincón (Grid)",
            "GetAllContactsByTypeActivity::Invitar contactos",
            "HotelReservationSelectDatesActivity::Buscador de hoteles: seleccionar fechas",
            "HotelResultsActivity::Buscador de hoteles: resultados",
            "HotelResultsFragment::Buscador de hoteles: resultados",
            "InspiratorListActivity::Inspirador: resultados",
            "InspiratorTypologyListActivity::Inspirador: tipologías",
            "InviteFriendsActivity::Invitar contactos",
            "LightDestinationViewActivity::Mis rincones por ubicación",
            "LoginActivity::Login",
            "MapActivity::Mapa",
            "MyPersonalInfoActivity::Cambiar avatar",
            "OpenMapActivity::Mapa de OpenStreetView",
            "PoiExperiencePopUp::Expandir experiencia rincón",
            "PoiExperiencePopUpActivity::Expandir experiencia rincón",
            "PoiViewActivity::Rincón",
            "ProfileActivityUserActivity::Perfil",
            "ProfileConfigureFbTwActivity::Mis redes sociales",
            "ProfileConfigureLanguagesActivity::Configurar idiomas que hablo",
            "ProfileFollowersActivity::Te siguen",
            "ProfileFollowingActivity::Sigues",
            "RaterWindowActivity::Rater Window",
            "SearchActivity::Buscador de destinos",
            "SettingsActivity::Settings",
            "ShareInEvsavelActivity::Share poi",
            "SplashActivity::Splash",
            "TransactionalDestinationActivity::Destino Soho",
            "TripEditActivity::Listas: ajustes",
            "TripEditPlacesActivity::Listas: editar rincones",
            "TripEditUsersActivity::Listas: editar usuarios",
            "TripMapActivity::Listas: mapa",
            "TripViewActivity::Lista",
            "VideoViewActivity::CallejViaj ver programa",
            "VimeoWebViewActivity::Ver video de vimeo",
            "VisualTripActivity::Lista",
            "WalkthroughActivity::Walkthrough",
            "WebViewActivity::Navegador incrustado",
            "TravelEditFragment::Editar viaje carrete",
            "ChangeFrontTravelPictureActivity::Cambiar la foto de portada",
            "MainImporterActivity::Revivir viajes",
            "TripsReadyDialogFragment::Ventana viajes listos",
            "EditPoiExperienceActivity::Editar poi viaje",
            "ChangePoiNameActivity::Cambiar nombre rincón de viaje",
            "PublishService::Servicio en segundo plano",
            "AddExperienceActivity::Crear rincón: Seleccionar nombre",
            "ViralHomeFragment::Viral Loops"
    };
}
