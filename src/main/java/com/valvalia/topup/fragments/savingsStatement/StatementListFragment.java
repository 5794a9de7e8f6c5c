/*
 * Base for the savings statement tabs: each subclass gives a ResponseCallback kind and a native
 * address. onCreateView turns that address into url and binds the applications list to a
 * RecyclerView. onResume then queues a SavingsVolleyRequest whose callback gets the kind and this
 * fragment. The view must be created before onResume runs, because onResume reads url.
 */
package com.valvalia.topup.fragments.savingsStatement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvalia.topup.R;
import com.valvalia.topup.adapters.ApplicationAdapter;
import com.valvalia.topup.extras.Helper;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.models.SoModel;

import java.util.ArrayList;

import app.callback.ResponseCallback;
import requests.SavingsErrorListener;
import requests.SavingsVolleyRequest;
import services.VolleySingleton;

/** One list of the savings statement, loaded from the server on every resume (ResponseCallback kind). */
public abstract class StatementListFragment extends Fragment {

    /**
     * The adapter is built over this exact list instance, and the field is final, so the list can
     * only change in place.
     */
    public final ArrayList<SoModel> applications = new ArrayList<>();
    public ApplicationAdapter applicationAdapter;
    public ResponseMsg responseMessage;
    public String url;
    private final int kind;

    StatementListFragment(int kind) {
        this.kind = kind;
    }

    /** The list's address, from the subclass's native method. */
    abstract String address();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // address() calls into native code; the subclass's static block has already loaded the
        // library by the time an instance exists.
        url = Helper.urlOf(address());
        responseMessage = new ResponseMsg(requireContext());
        applicationAdapter = new ApplicationAdapter(applications);
        RecyclerView list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(applicationAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the tab sends the request again; the error
        // listener and the request are both given 4.
        VolleySingleton.getRequestQueue(requireContext()).add(
                new SavingsVolleyRequest(this, url, new ResponseCallback(kind, this), new SavingsErrorListener(4, this), 4));
    }
}
