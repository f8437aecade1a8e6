/*
 * A form screen for trying SnappyDB object storage. The fragment reads a name and a zip code,
 * builds an Employee with an Address and puts it in the database under the Employee key prefix
 * followed by the name. Delete removes the key built the same way, and the get button opens
 * TestSnappydbListActivity to list the stored keys. Saving runs through an Rx chain that builds
 * the Employee on an io thread and performs the put in onNext on the main thread. The fragment
 * implements ListRefreshView for its SnappydbPresenter but ignores the data it receives.
 */
package com.cybevex.p.ui.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cybevex.db.snappydb.cache.DatabaseProvider;
import com.cybevex.db.snappydb.key.KeyNames;
import com.cybevex.db.snappydb.model.Address;
import com.cybevex.db.snappydb.model.Employee;
import com.cybevex.p.R;
import com.cybevex.p.ui.fragment.BaseFragment;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.snappydb.SnappydbException;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestSnappydbSnippetActivity extends AbsBaseSnippetActivity implements Serializable {


    @Override
    public Fragment getExecutionFragment() {
        // Returns a new fragment on every call.
        return new TestSnappydbSnippetActivity.PrimitiveOperationSnippetFragment();
    }

    /**
     * A simple {@link BaseFragment} subclass.
     */
    public static class PrimitiveOperationSnippetFragment extends com.cybevex.p.ui.fragment.BaseFragment<SnappydbPresenter> implements View.OnClickListener,ListRefreshView,Serializable{


        /**
         * Set in initView; saveEmployee and deleteEmployee read the fields through get() and use
         * the result directly.
         */
        private WeakReference<EditText> mZipCode;
        private WeakReference<EditText> mName;
        private Button mBtnPut;
        private Button mBtnGet;
        private Button mBtnDel;

        private void saveEmployee() {

            // Nothing runs until the subscribe below; the body then emits one Employee and
            // completes, reading the text fields on the io thread chosen by subscribeOn.
            Observable<Employee> observable = Observable.create(new Observable.OnSubscribe<Employee>() {
                @Override
                public void call(Subscriber<? super Employee> subscriber) {
                    String name = mName.get().getText().toString();
                    String zipCode = mZipCode.get().getText().toString();

                    Employee employee = new Employee();
                    employee.setName(name);
                    employee.setAddress(new Address(zipCode));

                    subscriber.onNext(employee);
                    subscriber.onCompleted();
                }
            });

            // The raw Subscriber makes onNext take Object, so it casts back to Employee;
            // onCompleted and onError are empty, so an error in the creation step is dropped.
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        public void handleEmployee(Employee employee) {
                            try {
                                // The key is built only from the prefix and the name, so saving
                                // twice with the same name overwrites the first record; a
                                // SnappydbException is printed and otherwise ignored.
                                DatabaseProvider.getDatabase(getActivity()).put(KeyNames.keyPrefixFor(Employee.class) + employee.getName(), employee);
                            } catch (SnappydbException e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                        }

                        @Override
                        public void onNext(Object object) {

                            handleEmployee((Employee) object);

                        }
                    });
        }

        private void deleteEmployee() {
            try {
                // Uses the same key formula as saveEmployee, so it removes whatever was saved
                // under the current name; unlike the save, it runs directly on the calling thread.
                DatabaseProvider.getDatabase(getActivity()).del(KeyNames.keyPrefixFor(Employee.class) + mName.get().getText().toString());
            } catch (SnappydbException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
        }

        @Override
        public void initPresenter() {
            presenter = new SnappydbPresenter(getActivity(),this);
        }


        @Override
        protected void initView(LayoutInflater inflater, Bundle savedInstanceState) {
            setContentView(inflater,R.layout.object_operations);
            // The text fields are looked up through mContentView, while the buttons below use
            // getViewById.
            mZipCode = new WeakReference<EditText>((EditText) mContentView.findViewById(R.id.zipCode));
            mName = new WeakReference<EditText>((EditText) mContentView.findViewById(R.id.name));
            mBtnPut = (Button)getViewById(R.id.btnPut);
            mBtnGet = (Button)getViewById(R.id.btnGet);
            mBtnDel = (Button)getViewById(R.id.btnDel);

            mBtnPut.setOnClickListener(this);
            mBtnGet.setOnClickListener(this);
            mBtnDel.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            switch(v.getId()) {

                case R.id.btnPut:
                    saveEmployee();
                    break;
                case R.id.btnGet:
                    // Opens the list screen, whose own presenter loads the stored keys.
                    startActivity(new Intent(getActivity(),TestSnappydbListActivity.class));
                    break;
                case R.id.btnDel:
                    deleteEmployee();
                    break;
                default:
                    break;
            }
        }

        /**
         * This form has no list to fill, so keys from the presenter are dropped.
         */
        @Override
        public void refreshListView(String[] datas) {

        }
    }

}
