/*
 * Shows one slide of a slide layout whose skip button opens FrontActivity.
 */
package com.example.yasir.logomakerwithcollageview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class FirstSlideFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.hello_fragment_layout, null);
        Button skipbutton= view.findViewById(R.id.skipbutton3);
        skipbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),FrontActivity.class));
                // Finishing the hosting activity removes it from the back stack, so pressing back
                // in FrontActivity does not return to the slides.
                getActivity().finish();
            }
        });

        return view;
    }
}
