/*
 * Forwards a debounced click to AppointmentModifyActivity: ButterKnife's DebouncingOnClickListener
 * calls doClick, and doClick passes the clicked view to the activity's onViewClicked.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingClickListener extends DebouncingOnClickListener {
            final AppointmentModifyActivity_ViewBinding binding;

            final AppointmentModifyActivity activity;

            BindingClickListener(AppointmentModifyActivity_ViewBinding viewBinding, AppointmentModifyActivity appointmentModifyActivity2) {
                super();
                this.binding = viewBinding;
                this.activity = appointmentModifyActivity2;
            }

            /**
             * Runs only for clicks that get past the base class's debounce. The view is passed on
             * so that onViewClicked can tell which widget fired.
             */
            @Override
            public void doClick(View view) {
                this.activity.onViewClicked(view);
            }
        }
