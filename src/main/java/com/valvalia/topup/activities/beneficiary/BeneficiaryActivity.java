/*
 * Lists saved beneficiaries in a RecyclerView and fetches them from the server each time the
 * screen comes to the foreground. onCreate sets the status bar appearance and insets handling,
 * builds showUrl and deleteUrl from two native strings, and creates the adapter over an empty
 * list. It also wires the floating button and the back button to ActivityClickListener variants.
 * loadBeneficiaries queues a request to showUrl, with the success and error listeners both given
 * this activity.
 */
package com.valvalia.topup.activities.beneficiary;

import M.InsetsControllerHelper;
import M.Api26InsetsController;
import M.Api30InsetsController;
import M.LegacyInsetsController;
import com.android.volley.DefaultRetryPolicy;
import androidx.core.view.ViewCompat;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c2.InsetsControllerCompat;

import com.valvalia.topup.R;
import com.valvalia.topup.adapters.BeneficiaryAdapter;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.extras.SharedPreferenceManager;
import com.valvalia.topup.utils.Base;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.handlers.CallbackDispatcher;

import services.VolleySingleton;

import com.android.volley.Request;

import beneficiaries.ActivityClickListener;
import beneficiaries.AdapterCallback;
import beneficiaries.BeneficiaryListener;
import beneficiaries.BeneficiaryRequest;
import beneficiaries.ErrorListener;

public class BeneficiaryActivity extends AppCompatActivity {
    static { System.loadLibrary("native-lib"); }

    public String showUrl, deleteUrl;
    public RecyclerView recyclerView;
    public SharedPreferenceManager preferenceManager;
    public Loading loading;
    public ResponseMsg responseMsg;
    public BeneficiaryAdapter adapter;
    public ArrayList beneficiaries;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        // Pick the insets controller matching the platform version and turn off light status bar icons.
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        InsetsControllerHelper decorHandle = new InsetsControllerHelper(decorView);
        int sdk = Build.VERSION.SDK_INT;
        InsetsControllerCompat insetsController;
        // window.getInsetsController exists only from API 30, which is why that branch is gated.
        // The API 30 controller is also given the window after it is built. API 26 to 29 and older
        // versions each get their own controller class.
        if (sdk >= 30) {
            Api30InsetsController controller30 = new Api30InsetsController(window.getInsetsController(), decorHandle);
            insetsController = controller30;
            controller30.window = window;
        } else {
            insetsController = sdk >= 26 ? new Api26InsetsController(window, decorHandle) : new LegacyInsetsController(window, decorHandle);
        }
        insetsController.setAppearanceLightStatusBars(false);

        setContentView(R.layout.activity_beneficiary);

        View mainIns = findViewById(R.id.main);
        // Insets for the root view are handled by a CallbackDispatcher instead of being cleared.
        ViewCompat.setOnApplyWindowInsetsListener(mainIns, new CallbackDispatcher(8));

        String[] parts = showBeneficiary().split(":");

        // Each native value must split into exactly three parts: the first two go to Base.decode
        // and the third is appended. Otherwise the matching URL field stays null.
        if (parts.length == 3) {
            String part2 = parts[0];
            String part3 = parts[1];
            String part4 = parts[2];

            String stored = Base.decode(part2, part3);

            showUrl = stored + part4;
        }

        String[] parts2 = deleteBeneficiary().split(":");

        if (parts2.length == 3) {
            deleteUrl = Base.decode(parts2[0], parts2[1]) + parts2[2];
        }

        preferenceManager = new SharedPreferenceManager(this);

        loading = new Loading(this);

        responseMsg = new ResponseMsg(this);

        recyclerView = findViewById(R.id.recyclerView);

        // The list starts empty, so the RecyclerView shows no rows until entries are fetched.
        beneficiaries = new ArrayList<>();

        adapter = new BeneficiaryAdapter(
                this,
                beneficiaries,
                new AdapterCallback(this)
        );

        recyclerView.setLayoutManager(
                new LinearLayoutManager(
                        this
                )
        );

        recyclerView.setAdapter(adapter);

        findViewById(R.id.fab).setOnClickListener(new ActivityClickListener(this, 0));

        findViewById(R.id.bak).setOnClickListener(new ActivityClickListener(this, 1));

    }

    @Override
    public final void onResume() {
        super.onResume();
        loadBeneficiaries();
    }

    /**
     * The request to showUrl gets a 10000 ms initial timeout, with Volley's default retry count
     * and backoff multiplier, before it is queued. Repeated calls each queue a new request.
     */
    public final void loadBeneficiaries() {
        Request stringRequest = new BeneficiaryRequest(this, showUrl, new ErrorListener(this, 1), new BeneficiaryListener(this, 0), (byte) 0);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getRequestQueue(this).add(stringRequest);
    }

    private native String showBeneficiary();

    private native String deleteBeneficiary();

}
