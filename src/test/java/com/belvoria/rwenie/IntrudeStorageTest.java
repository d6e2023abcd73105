package com.belvoria.rwenie;

import static org.junit.Assert.*;

import com.belvoria.rwenie.data.bean.Intrude;
import com.belvoria.rwenie.data.intrude.IntrudeGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The rules of intrude.db that the lock screen (insert, update) and the record screen (list, delete, clear) rest on. */
@RunWith(RobolectricTestRunner.class)
public class IntrudeStorageTest {

    @Test
    public void recordsKeepTheirFieldsListByTimeAndAreUpdatedDeletedAndCleared() {
        IntrudeGateway gateway = App.getIntrudeGateway();
        long older = gateway.insert(new Intrude(4, 1000, 30_000, 1, 1, Arrays.asList("111111", "222222"), "/p/1.jpg"));
        long newer = gateway.insert(new Intrude(4, 2000, 30_000, 1, 0, Arrays.asList("0124"), null));

        List<Intrude> ascending = gateway.listAll(false);
        assertEquals(Arrays.asList(older, newer), Arrays.asList(ascending.get(0).getId(), ascending.get(1).getId()));
        assertEquals(newer, gateway.listAll(true).get(0).getId());
        Intrude first = ascending.get(0);
        assertEquals(Arrays.asList("111111", "222222"), first.getPasswd());
        assertEquals("/p/1.jpg", first.getIntruderPicturePath());
        assertEquals(1, first.getPasswdType());

        // A later lockout of the same intrusion grows the record in place.
        first.setTriesCount(8);
        first.setPasswd(Arrays.asList("111111", "222222", "333333", "444444"));
        assertTrue(gateway.update(first));
        first.setId(999);
        assertFalse(gateway.update(first));
        Intrude updated = gateway.listAll(false).get(0);
        assertEquals(8, updated.getTriesCount());
        assertEquals(4, updated.getPasswd().size());

        gateway.deleteById(older);
        assertEquals(newer, gateway.listAll(true).get(0).getId());
        assertEquals(1, gateway.listAll(true).size());
        gateway.deleteAll();
        assertTrue(gateway.listAll(true).isEmpty());
    }
}
