package com.valvalia.topup.activities.drive.fragments;

import adapters.PackageAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvalia.topup.R;
import com.valvalia.topup.extras.DrivePurchase;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.extras.SharedPreferenceManager;
import com.valvalia.topup.utils.Base;

import java.util.ArrayList;

import services.VolleySingleton;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;

import requests.GrameenResponseListener;
import requests.SavingsErrorListener;
import requests.SavingsVolleyRequest;

public class Grameen extends Fragment {

    static {
        // Loads native-lib at class initialisation, so loadPackages resolves when onCreateView calls
        // it.
        System.loadLibrary("native-lib");
    }
    public RecyclerView recyclerView;
    public PackageAdapter adapter;
    public ArrayList items;
    public DrivePurchase drivePurchase;
    public ResponseMsg responseMsg;
    public SharedPreferenceManager preferenceManager;
    public String packagesData;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grameen, container, false);

        // packagesData is set only for exactly three colon-separated parts. For example, "a:b:c"
        // gives Base.join("a", "b") + "c". Otherwise it stays null and onResume sends the request with
        // null.
        String packgs = loadPackages();
        String[] loadedArray = packgs.split(":");
        if(loadedArray.length == 3){
            String finalDerive = Base.join(loadedArray[0],loadedArray[1])+loadedArray[2];
            packagesData = finalDerive;
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        drivePurchase = new DrivePurchase(requireContext());
        new Loading(requireContext());
        responseMsg = new ResponseMsg(requireContext());
        preferenceManager = new SharedPreferenceManager(requireContext());

        items = new ArrayList<>();

        adapter = new PackageAdapter(requireContext(), items, new GrameenResponseListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // RecyclerView keeps up to 13 off-screen item views before handing them to the recycled
        // pool.
        recyclerView.setItemViewCacheSize(13);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        RequestQueue queue = VolleySingleton.getRequestQueue(requireContext());
        // Grameen uses index 2 in both the error listener and the request. packagesData comes from
        // onCreateView, so it is null if onCreateView has not run or the split failed.
        SavingsVolleyRequest firstRequest = new SavingsVolleyRequest(this, packagesData, new GrameenResponseListener(this), new SavingsErrorListener(2, this), 2);
        firstRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(firstRequest);
    }

    private native String loadPackages();
}
