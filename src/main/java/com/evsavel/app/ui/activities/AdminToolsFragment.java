/*
 * List of admin tools in which each row position maps to one action. Position 0 calls
 * EagleDbHelper.copyDatabase and shows a toast, 1 opens a fixed trip through the activity's
 * router, and 2 sends the Saturday notification through the activity. The host activity is the one
 * passed to the constructor when there is one, and otherwise comes from getActivity.
 */
package com.evsavel.app.ui.activities;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.evsavel.app.databases.EagleDbHelper;

public class AdminToolsFragment  extends ListFragment
{
  final AdminActivity adminActivity;

  private String[] toolItems = new String[] {
      "Copiar Eagle DB",
      "ir a viaje de usuario",
      "Mostrar notificacion Sabado"};

  /**
   * Public no-arg constructor for when the framework recreates the fragment; hostActivity then
   * falls back to getActivity.
   */
  public AdminToolsFragment() {
    adminActivity = null;
  }

  AdminToolsFragment(AdminActivity activity) {
    adminActivity = activity;
  }

  private AdminActivity hostActivity() {
    return adminActivity != null ? adminActivity : (AdminActivity) getActivity();
  }


  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);

    // The adapter is set here because an activity is available to use as the adapter's context.
    setListAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1,
        toolItems));

    getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onToolItemSelected(parent, view, position, id);
      }
    });
  }

  private void onToolItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    // Positions follow the order of toolItems; a position outside 0 to 2 does nothing.
    switch (position)
    {
      default:
        break;
      case 0:
        new EagleDbHelper(getActivity()).copyDatabase(getActivity());
        Toast.makeText(getContext(), "Copiada a la tarjeta de memoria", Toast.LENGTH_SHORT)
            .show();
        break;
      case 1:
        hostActivity().router.openTrip("63751");
        break;
      case 2:
        hostActivity().sendFirstSaturdayNotification();
    }
  }

}
