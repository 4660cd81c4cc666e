package com.evsavel.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.features.search.SearchPresenter;
import com.evsavel.app.features.search.SearchView;
import com.evsavel.app.features.search.missions.MissionPoisSearchPresenter;
import com.evsavel.app.features.search.missions.SearchMissionPoisModule;
import com.evsavel.app.model.apiresults.SearcherElement;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.SearchDestination;

/**
 * The search screen (Router.openSearch, openSearchForResult): the text of the "query" extra is
 * searched at once; the screen answers 3017 with the list made from a destination when it was
 * opened for that ("search_destination" CREATE_LIST_FROM_DESTINATION). With a "mission_id" it shows
 * the places of that mission.
 */
public class SearchActivity extends BaseMVPActivity implements SearchView {

    private EditText input;
    private TextView message;
    private final ResultsAdapter adapter = new ResultsAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        input = (EditText) findViewById(R.id.search_input);
        message = (TextView) findViewById(R.id.search_message);
        RecyclerView results = (RecyclerView) findViewById(R.id.search_results);
        results.setLayoutManager(new LinearLayoutManager(this));
        results.setAdapter(adapter);
        input.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && view.getText().toString().trim().length() > 0) {
                ((SearchPresenter) presenter).search(view.getText().toString());
                return true;
            }
            return false;
        });
        String query = getIntent().getStringExtra("query");
        input.setText(query);
        ((MissionPoisSearchPresenter) presenter).start(
                (SearchDestination) getIntent().getSerializableExtra("search_destination"), query,
                getIntent().getStringExtra("mission_id"));
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new SearchMissionPoisModule());
        return modules;
    }

    @Override
    public BasePresenter getBasePresenter() {
        return getPresenter();
    }

    @Override
    public SearchPresenter getPresenter() {
        return getObjectGraph().get(SearchPresenter.class);
    }

    @Override public void showResults(List<SearcherElement> results) {
        message.setVisibility(View.GONE);
        adapter.setResults(results);
    }

    @Override public void showMessage(String text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
    }

    @Override public void showSaveError() {
        showMessage(getString(R.string.dialog_error_save));
    }

    @Override public void returnList(SearcherElement list) {
        Intent data = new Intent()
                .putExtra("title", list.title)
                .putExtra("image", list.image)
                .putExtra("id", list.elementId)
                .putExtra("pois_count", list.poisCount);
        setResult(3017, data);
        finish();
    }

    private class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<SearcherElement> results = new ArrayList<>();

        void setResults(List<SearcherElement> results) {
            this.results = results;
            notifyDataSetChanged();
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searcher_row, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SearcherElement element = results.get(position);
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(element.title);
            ((TextView) holder.itemView.findViewById(R.id.subtitle)).setText(element.subtitle);
            holder.itemView.setOnClickListener(view -> ((SearchPresenter) presenter).onElementSelected(element));
        }

        @Override public int getItemCount() {
            return results.size();
        }
    }
}
