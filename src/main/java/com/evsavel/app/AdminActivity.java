package com.evsavel.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.core.ViralLoopsManager;
import com.evsavel.app.model.Album;
import com.evsavel.app.service.ServiceUtilities;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AdminActivity extends MnActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // probamos que esta app es debug. en caso de que no, finalizamos el activity.
        if (!Evsavel.isDebugBuild()) {
            finish();
        }

        // setContentView must run before the fragment transaction below, because the fragment is
        // added into R.id.frame and that container exists only once this layout is inflated.
        setContentView(R.layout.layout_frame);
        // Turning on the home-as-up affordance is what makes android.R.id.home arrive in
        // onOptionsItemSelected, where it closes this screen.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setTitle("Admin & test tools");

        // The transaction is committed at the end of onCreate, so the tool list is attached as the
        // activity starts and needs no back stack entry of its own.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame, mainFragment);
        ft.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only finishes the activity; the call still falls through to the superclass,
        // and its result is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Built when the activity instance is constructed, so each new instance of the activity adds a
     * fresh MainFragment in onCreate.
     */
    ListFragment mainFragment = new MainFragment();

    /**
     * The list of tools; a static class, as the support library recreates fragments by their
     * class, so it reaches its activity through getActivity().
     */
    public static class MainFragment extends ListFragment {
        /**
         * Row order is significant: the switch in onItemClick maps positions 0 to 5 to these
         * entries by index, so adding or reordering rows means updating the cases to match.
         */
        private String[] adapter_elements = {
                "Probar Intents",
                "Resetear la app a recién instalada",
                "Lanzar notificaciones de viajes",
                "Lanzar viral Loops (si estuviera activo)",
                "Lanzar concurso (si estuviera activo)",
                "Copiar la base de datos de viajes"
        };
        /**
         * The list view only exists once the fragment's view has been created, so the adapter and
         * click listener are set up here rather than in onCreate.
         */
        public void onActivityCreated(Bundle savedInstanteState) {
            super.onActivityCreated(savedInstanteState);

            ArrayAdapter<String> itemsAdapter =
                    new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                            adapter_elements);
            setListAdapter(itemsAdapter);
            getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Positions follow adapter_elements; a tap on any position outside 0 to 5
                    // matches no case and does nothing.
                    switch (position) {
                        case 0:
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            // replace swaps the tool list out of the shared frame, and
                            // addToBackStack lets the back button bring the list back.
                            ft.replace(R.id.frame, new TestIntentsFragment());
                            ft.addToBackStack(null);
                            ft.commit();
                            break;
                        case 1:
                            AlertDialog.Builder dialogo1 = new AlertDialog.Builder(getActivity());
                            dialogo1.setTitle("Resetear la app");
                            dialogo1.setMessage("Este procedimiento dejará la app como recién instalada. Estás seguro? " +
                                    "La app se cerrará y deberás volver a iniciarla");
                            dialogo1.setCancelable(true);
                            // Nothing is reset unless the user confirms; the dialog is cancelable,
                            // so tapping outside it or pressing back acts like Cancelar.
                            dialogo1.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogo1, int id) {
                                    dialogo1.cancel();
                                    Intent intent = new Intent(getActivity().getApplicationContext(), InitActivity.class);
                                    // The intent was built from the application context; CLEAR_TOP
                                    // removes any activities above an existing InitActivity in the
                                    // task, and NEW_TASK starts it in its own task.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // The CLEAR_ALL_DATA boolean extra is the only thing that
                                    // tells InitActivity to treat this launch as a reset request.
                                    intent.putExtra("CLEAR_ALL_DATA", true);
                                    startActivity(intent);
                                }
                            });
                            dialogo1.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogo1, int id) {
                                    dialogo1.cancel();
                                }
                            });
                            dialogo1.show();
                            break;
                        case 2:
                            TravelsDatabaseHelper db = TravelsDatabaseHelper.getInstance(getActivity());
                            ArrayList<Album> albums =  db.getAlbums();
                            // On a null or empty list nothing is queued and only the waiting toast
                            // is shown, so this tool needs the travel albums to exist first.
                            if (albums != null && albums.size() > 0) {
                                Toast.makeText(getActivity(), "Ok! Espera 2 segundos", Toast.LENGTH_SHORT).show();
                                int rcounter = 1;
                                // The loop runs a single pass with i = 1. That value passes the
                                // filter, and with rcounter = 1 the entry is scheduled for now + 2
                                // seconds, which matches the toast's two-second wait.
                                for (int i = 1; i <= 1; i++) {
                                    //filtramos para meter solo los tags necesarios
                                    if (i <= 12 || i == 24) {
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTime(new Date());
                                        // The offset grows with rcounter, so each queued entry
                                        // would land one second after the previous one.
                                        cal.add(Calendar.SECOND, rcounter+1);
                                        long dateToNotification = cal.getTimeInMillis();
                                        // Every entry uses the id and trip_id of the last album in
                                        // the list, and passes i as the final argument.
                                        db.queueReliveNotification(albums.get(albums.size()-1).id, dateToNotification, albums.get(albums.size()-1).trip_id, i);
                                        rcounter++;

                                    }
                                }
                                // Called once, after the loop, so a single request covers every
                                // notification queued above.
                                ServiceUtilities.startAddNotificationsToAlarmManager(getActivity().getApplicationContext());
                            } else {
                                Toast.makeText(getActivity(), "Todavía no están generados los viajes. Espera por favor", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 3:
                            // A new ViralLoopsHandler is built on each tap, bound to the current
                            // activity.
                            ViralLoopsManager.showViralWalkthroughIfNeeded(getActivity(), true, new ViralLoopsManager.ViralLoopsHandler(getActivity()));

                            break;
                        case 4:
                            // An implicit VIEW intent, so the system resolves the evsavel scheme.
                            // If no activity handles it, startActivity throws
                            // ActivityNotFoundException.
                            Intent i = new Intent();
                            // The action is given as a literal string, which is the same value as
                            // Intent.ACTION_VIEW.
                            i.setAction("android.intent.action.VIEW");
                            i.setData(Uri.parse("evsavel://walkthrough"));
                            startActivity(i);
                            break;
                        case 5:
                            // Exportamos la base de datos de viajes
                            TravelsDatabaseHelper.exportDatabse(getActivity());

                            // The toast is shown as soon as exportDatabse returns.
                            Toast.makeText(getActivity(), "Copiada a la tarjeta de memoria", Toast.LENGTH_SHORT).show();

                            break;

                    }

                }
            });
        }
    }


    /**
     * Shows sample deep links and web links and delivers the tapped one straight to
     * AppIndexingIntentHandler. This tests link routing without going through the system's intent
     * resolution.
     */
    public static class TestIntentsFragment extends ListFragment {
        /**
         * The rows wrapped in asterisks act only as section headers; the click handler still
         * parses them and sends them like any other row.
         */
        private String[] adapter_elements = {
                "******** Prueba nuevas URLS ********",
                "android-app://com.evsavel.app/http/www.travelsite-pt.example/sitio-preferido/a-ver-tavira-restaurant--a190480",
                "******** App Indexing ********",
                "evsavel://invite_friends",
                "evsavel://walkthrough",
                "evsavel://viralloops",
                "evsavel://share_content/trip",
                "evsavel://share_content/poi",
                "evsavel://poi/187",
                "evsavel://poi/187?param=test_con_param",
                "evsavel://trip/1088181",
                "evsavel://trip/1088181?param=test_con_param",
                "evsavel://destination/c/1252?help=Madrid",
                "evsavel://destination/c/1252/eat",
                "evsavel://destination/c/1252/tosee",
                "evsavel://destination/c/1252/sleep_all",
                "evsavel://destination/z/998?help=Barcelona",
                "evsavel://destination/z/998/eat?help=Barcelona",
                "evsavel://destination/p/63?help=España",
                "evsavel://destination/p/63/sleep_all?help=España",
                "evsavel://admin",
                "evsavel://settings",
                "evsavel://home",
                "evsavel://profile/7",
                "evsavel://home/inspirator_categories",
                "evsavel://home/inspirator",
                "evsavel://home/nearby",
                "evsavel://saved",
                "evsavel://store",
                "evsavel://playstore/com.evsavel.app",
                "android-app://com.evsavel.app/http/www.travelsite-es.example/rincon/el-chalten-a20822",
                "******** Rincon ********",
                "http://www.travelsite-es.example/rincon/templo-de-debod-a187?utm_test=1",
                "http://www.travelsite-fr.example/point-d-interet/eiffel-tower-a4",
                "http://www.travelsite-it.example/posto-preferito/il-tempio-di-antonio-e-faustina-a802",
                "http://www.travelsite-uk.example/place/london-eye-a684",
                "http://www.travelsite-us.example/place/times-square--a88448",
                "http://www.travelsite-pt.example/sitio-preferido/ruas-de-lisboa-a1902",
                "http://www.travelsite-br.example/sitio-preferido/cristo-do-corcovado-a816",
                "******** Listas ********",
                "http://www.travelsite-es.example/mis-viajes/pueblos-con-encanto-en-cantabria-g1088181",
                "http://www.travelsite-it.example/i-miei-viaggi/trentino-neve-g1290301",
                "http://www.travelsite-uk.example/my-plans/discover-the-events-of-scotland-g1453086",
                "http://www.travelsite-us.example/my-plans/americas-best-national-parks-g1433930?test=1",
                "http://www.travelsite-pt.example/as-minhas-viagens/eurotrip-cidades-indispensaveis-pela-europa-g1433879",
                "http://www.travelsite-fr.example/mes-voyages/plus-beaux-villages-de-france-g1365444",
                "http://www.travelsite-br.example/as-minhas-viagens/lugares-para-se-ver-antes-de-morrer-g1088231",
                "******** Home ********",
                "http://www.travelsite-es.example",
                "http://www.travelsite-it.example",
                "http://www.travelsite-uk.example",
                "http://www.travelsite-fr.example/?tem=1",
                "http://www.travelsite-us.example",
                "http://www.travelsite-pt.example",
                "http://www.travelsite-br.example",
                "******** Viajes ********",
                "http://travelsite-es.example/viajes/espana/barcelona",
                "http://www.travelsite-it.example/viaggi/spagna/cuenca",
                "http://www.travelsite-uk.example/travel/spain",
                "http://www.travelsite-br.example/restaurantes/espanha/madrid/cercedilla?test=1",
                "http://www.travelsite-es.example/donde_dormir/gran_bretana/inglaterra",
                "******** Galería de fotos de rincon ********",
                "http://www.travelsite-fr.example/photos/point-d-interet/260784",
                "http://www.travelsite-es.example/fotos/rincon/187",
                "http://www.travelsite-br.example/fotos/sitio-preferido/1945",
                "******** Foto rincón individual ********",
                "http://www.travelsite-fr.example/photos/point-d-interet/260784/7591815",
                "http://www.travelsite-es.example/fotos/rincon/187/4255741",
                "http://www.travelsite-br.example/fotos/sitio-preferido/1945/58615",
                "******** Mapa rincón ********",
                "http://www.travelsite-es.example/como-llegar/templo-de-debod-a187",
                "http://www.travelsite-fr.example/adresse/puerto-de-la-fuenfria-a33021",
                "http://www.travelsite-it.example/come-arrivare/puerto-de-la-fuenfria-a448",
                "http://www.travelsite-br.example/como-chegar/puerto-de-la-fuenfria-a1945",
                "http://www.travelsite-us.example/directions/la-fuenfria-mountain-pass--a15496?test=1",
                "******** Mapa destino ********",
                "http://www.travelsite-es.example/mapa/espana",
                "http://www.travelsite-es.example/mapa/espana/barcelona",
                "http://www.travelsite-fr.example/plan/espagne/barcelone?test=1",
                "http://www.travelsite-br.example/mapa/espanha/madrid/madrid",
                "http://www.travelsite-us.example/map/spain/madrid"
        };
        public void onActivityCreated(Bundle savedInstanteState) {
            super.onActivityCreated(savedInstanteState);

            // Declared final because the anonymous click listener reads the tapped string back
            // from it by position.
            final ArrayAdapter<String> itemsAdapter =
                    new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                            adapter_elements);
            setListAdapter(itemsAdapter);
            getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The explicit target class means the intent always reaches
                    // AppIndexingIntentHandler, whatever scheme or host the URI has, even where no
                    // intent filter would match it.
                    Intent i = new Intent(getActivity(), AppIndexingIntentHandler.class);
                    i.setAction(Intent.ACTION_VIEW);
                    // Uri.parse does no validation, so header rows and malformed links still
                    // produce a Uri and are delivered unchanged for the handler to deal with.
                    i.setData(Uri.parse(itemsAdapter.getItem(position)));
                    startActivity(i);
                }
            });
        }
    }
}
