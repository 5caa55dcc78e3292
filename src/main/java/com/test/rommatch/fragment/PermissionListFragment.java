/*
 * Shows a permission list and hands its work to a presenter. onCreate reads the list from the
 * fragment arguments. onViewCreated builds one adapter and one presenter over that same list
 * object and wires the button to it. Every onResume then asks the presenter to check again. The
 * presenter gets a callback that closes the hosting activity with a true result. That callback is
 * how the fragment ends once the presenter is done.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarDrawerToggle.j4.PermissionListAdapter;
import android.support.v7.app.ActionBarDrawerToggle.model.PermissionItem;
import android.support.v7.app.ActionBarDrawerToggle.permission4.PermissionListPresenter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.util.PermissionUtil;

import java.util.ArrayList;

/**
 * Lists the permissions the app wants and opens the settings page of the next one not yet
 * granted. Each time the user comes back the states are checked again; once all are granted the
 * activity finishes with "data1" true.
 */
public class PermissionListFragment extends Fragment {

    /**
     * All three fields stay null until the lifecycle fills them: the list in onCreate, the adapter
     * and presenter in onViewCreated. onResume comes after both, so it can use the presenter
     * without a null check.
     */
    public ArrayList<PermissionItem> permissionList;
    public PermissionListAdapter adapter;
    public PermissionListPresenter presenter;

    /**
     * Packs the list under "dataListKey", which is the key onCreate reads it back from. Because
     * the list goes in as a parcelable list, PermissionItem must be Parcelable.
     */
    public static PermissionListFragment newInstance(ArrayList<PermissionItem> permissionList, boolean dataFlag) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("dataListKey", permissionList);
        args.putBoolean("data1", dataFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only filled when the fragment was made through newInstance. A fragment
        // built any other way fails here on null arguments.
        permissionList = getArguments().getParcelableArrayList("dataListKey");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_permission_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.permission_list_title)).setText(PermissionUtil.getTipTitle());
        ((TextView) view.findViewById(R.id.permission_list_content)).setText(PermissionUtil.getTipContent());
        RecyclerView recyclerView = view.findViewById(R.id.permission_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter and the presenter are given the very same list instance, not a copy taken
        // here.
        adapter = new PermissionListAdapter(permissionList, false);
        recyclerView.setAdapter(adapter);
        // The callback casts the host to PermissionListActivity only when it runs. Hosting this
        // fragment in another activity would throw ClassCastException at that moment.
        presenter = new PermissionListPresenter(adapter, this,
                () -> ((PermissionListActivity) getActivity()).finishWithResult(true));
        // Each tap passes the whole list, so the presenter picks which permission comes next.
        view.findViewById(R.id.permission_list_button).setOnClickListener(v -> presenter.startNextPermission(permissionList));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after the view is built, and always checks
        // the pending result before refreshing the states.
        presenter.checkPendingResult(permissionList);
        presenter.refreshPermissionStates(permissionList);
    }
}
