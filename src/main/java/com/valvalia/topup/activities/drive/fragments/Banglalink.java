package com.valvalia.topup.activities.drive.fragments;

import adapters.PackageAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.o_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvalia.topup.R;
import com.valvalia.topup.extras.DrivePurchase;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.extras.SharedPreferenceManager;
import com.valvalia.topup.utils.Base;

import java.util.ArrayList;

import network.VolleySingleton;

import r0.j_2;

import requests.BanglalinkResponseListener;
import requests.SavingsErrorListener;
import requests.SavingsVolleyRequest;

public class Banglalink extends o_2 {

    static {
        // Loads the native library at class initialisation, so loadPackages resolves when u calls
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
    public final View u(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_banglalink, container, false);

        // packagesData is set only for exactly three colon-separated parts. For example, "a:b:c"
        // gives Base.join("a", "b") + "c". Otherwise it stays null and y sends the request with
        // null.
        String packgs = loadPackages();
        String[] loadedArray = packgs.split(":");
        if(loadedArray.length == 3){
            String finalDerive = Base.join(loadedArray[0],loadedArray[1])+loadedArray[2];
            packagesData = finalDerive;
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        drivePurchase = new DrivePurchase(G());
        new Loading(G());
        responseMsg = new ResponseMsg(G());
        preferenceManager = new SharedPreferenceManager(G());

        items = new ArrayList<>();

        adapter = new PackageAdapter(G(), items, new BanglalinkResponseListener(this));
        G();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        linearLayoutManager.q1(true);
        linearLayoutManager.r1(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // RecyclerView keeps up to 13 off-screen item views before handing them to the recycled
        // pool.
        recyclerView.setItemViewCacheSize(13);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public final void y() {
        H = true;
        j_2 queue = VolleySingleton.getInstance(G());
        // Banglalink uses index 1 in both the error listener and the request. packagesData comes
        // from u, so it is null if u has not run or the split failed.
        SavingsVolleyRequest firstRequest = new SavingsVolleyRequest(this, packagesData, new BanglalinkResponseListener(this), new SavingsErrorListener(1, this), 1);
        firstRequest.p = new M.o_2(10000);
        queue.a(firstRequest);
    }
    private native String loadPackages();
}
