package com.cybevex.db.snappydb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cybevex.db.DbTest;
import com.cybevex.db.snappydb.cache.DatabaseProvider;
import com.cybevex.db.snappydb.dao.EmployeeKeys;
import com.cybevex.db.snappydb.model.Address;
import com.cybevex.db.snappydb.model.Employee;
import com.cybevex.db.snappydb.observer.SilentObserver;
import com.snappydb.DB;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

/** The test menu's SnappyDB demo: employees are put, their keys found by prefix, then deleted. */
public class SnappydbDemoTest extends DbTest {

    @Test
    public void employeesArePutFoundByKeyPrefixAndDeleted() throws Exception {
        DB db = DatabaseProvider.getDatabase(app);
        Employee employee = new Employee();
        employee.setName("Li");
        employee.setAddress(new Address("200000"));
        db.put("Employee:2", employee);
        db.put("Employee:1", employee);
        db.put("Address:1", new Address("100000"));

        assertArrayEquals(new String[]{"Employee:1", "Employee:2"}, employeeKeys());
        Employee stored = db.getObject("Employee:2", Employee.class);
        assertEquals("200000", stored.getAddress().getZipCode());

        db.del("Employee:1");
        assertArrayEquals(new String[]{"Employee:2"}, employeeKeys());
    }

    private String[] employeeKeys() {
        AtomicReference<String[]> keys = new AtomicReference<>();
        EmployeeKeys.fetchEmployeeKeys(app, new SilentObserver<String[]>() {
            @Override
            public void onNext(String[] value) {
                keys.set(value);
            }
        });
        eventually(() -> keys.get() != null);
        return keys.get();
    }
}
