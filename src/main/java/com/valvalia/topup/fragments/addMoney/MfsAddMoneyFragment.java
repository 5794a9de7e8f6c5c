/*
 * Lists the mobile gateways through which money can be added, and opens MfsAddMoneyActivity with
 * the tapped gateway's id. onCreateView builds the view, the address, one error dialog and a
 * NameListAdapter over the gateways field. Each onResume then queues a SavingsVolleyRequest. Its
 * success goes to ResponseCallback with code 23 and this fragment, and failures go to
 * SavingsErrorListener with responseMessage. emptyView and gatewayList are public fields found in
 * the inflated layout.
 */
package com.valvalia.topup.fragments.addMoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ResponseCallback;

import com.valvalia.topup.R;
import com.valvalia.topup.activities.addmoney.MfsAddMoneyActivity;
import com.valvalia.topup.adapters.NameListAdapter;
import com.valvalia.topup.extras.Helper;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.models.MobileGateway;

import java.util.ArrayList;

import requests.SavingsErrorListener;
import requests.SavingsVolleyRequest;
import services.VolleySingleton;

/** The mobile gateways money can be added through (filled by ResponseCallback 23), or the empty view. */
public class MfsAddMoneyFragment extends Fragment {

    static { System.loadLibrary("native-lib"); }

    /**
     * Initialised where it is declared, so every adapter built in onCreateView shares this one
     * list for the fragment's lifetime.
     */
    public ArrayList<MobileGateway> gateways = new ArrayList<>();
    public NameListAdapter<MobileGateway> gatewayAdapter;
    public View emptyView;
    public RecyclerView gatewayList;
    public String url;
    /**
     * Unlike BankAddMoneyFragment, one dialog is kept here and reused for every failure.
     */
    public ResponseMsg responseMessage;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_money_gateways, container, false);
        // Null when the native value does not split into three ':' parts.
        url = Helper.urlOf(mobileGateways());
        emptyView = view.findViewById(R.id.empty_view);
        gatewayList = view.findViewById(R.id.gateway_list);
        responseMessage = new ResponseMsg(requireContext());
        gatewayAdapter = new NameListAdapter<>(gateways, gateway -> gateway.name,
                gateway -> startActivity(new Intent(requireContext(), MfsAddMoneyActivity.class).putExtra("gateway_id", gateway.id)));
        gatewayList.setLayoutManager(new LinearLayoutManager(requireContext()));
        gatewayList.setAdapter(gatewayAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from MfsAddMoneyActivity queues a fresh request.
        // url and responseMessage are already set, because onCreateView runs first.
        VolleySingleton.getRequestQueue(requireContext()).add(new SavingsVolleyRequest(this, url, new ResponseCallback(23, this),
                error -> SavingsErrorListener.tell(error, responseMessage, null), 23));
    }

    private native String mobileGateways();
}
