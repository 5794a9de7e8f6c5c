package com.valvalia.topup.fragments.addMoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvalia.topup.R;
import com.valvalia.topup.activities.addmoney.MfsAddMoneyActivity;
import com.valvalia.topup.adapters.NameListAdapter;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.models.MobileGateway;

import java.util.ArrayList;

/** The mobile gateways money can be added through (filled by ResponseCallback 23), or the empty view. */
public class MfsAddMoneyFragment extends Fragment {

    public ArrayList<MobileGateway> gateways = new ArrayList<>();
    public NameListAdapter<MobileGateway> gatewayAdapter;
    public View emptyView;
    public RecyclerView gatewayList;
    public ResponseMsg responseMessage;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_money_gateways, container, false);
        emptyView = view.findViewById(R.id.empty_view);
        gatewayList = view.findViewById(R.id.gateway_list);
        responseMessage = new ResponseMsg(requireContext());
        gatewayAdapter = new NameListAdapter<>(gateways, gateway -> gateway.name,
                gateway -> startActivity(new Intent(requireContext(), MfsAddMoneyActivity.class)));
        gatewayList.setLayoutManager(new LinearLayoutManager(requireContext()));
        gatewayList.setAdapter(gatewayAdapter);
        return view;
    }
}
