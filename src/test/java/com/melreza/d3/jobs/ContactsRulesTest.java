/*
 * Checks the contact and unit forms and searches against the job17 data. The add-employee form
 * needs a name and a phone; the add-unit form needs a four-digit password and sends the place
 * chosen on the map. Contact search and the company's paged people list must show plain names and
 * numbers. A phone-book pick fills the employee form, and the equipment search filters the list it
 * was given. PhoneBook stands as the device's address book.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.AddEmployeesActivity;
import com.melreza.d3.activity.AddEnterpriseActivity;
import com.melreza.d3.activity.ContactDetailActivity;
import com.melreza.d3.activity.GetContectActivity;
import com.melreza.d3.activity.GroupActivity;
import com.melreza.d3.activity.ModifyLocationAcitvity;
import com.melreza.d3.activity.SearchOtherEmpActivity;
import com.melreza.d3.activity.contract.ContractSearchActivity;
import com.melreza.d3.entity.EquipmentListEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.ArrayList;

public class ContactsRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job17";
    }

    @Test
    public void anEmployeeNeedsANameAndAPhone() {
        loggedIn("tk17");
        // UserCard 5 is the unit the employee would join.
        AddEmployeesActivity add = open(AddEmployeesActivity.class, new Intent().putExtra("UserCard", 5));
        type(add, R.id.et_contact_phone, "13800000002");
        click(add, R.id.tv_employees_adds);
        assertEquals("请完善信息", lastToast());
        // Only the phone is typed, so the form stops with the toast and no request of any kind
        // reaches the backend.
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void aUnitNeedsAFourDigitPasswordAndIsSentWhereTheMapPutIt() {
        loggedIn("tk17");
        // The location client reports this fixed place, and the granted permission lets the map
        // screen use it.
        LocationClient.setStandInLocation(26.57412345, 106.71234567);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddEnterpriseActivity add = open(AddEnterpriseActivity.class, new Intent().putExtra("UserCard", 5));
        type(add, R.id.et_enterprise_name, "West Depot");
        type(add, R.id.et_business_entity, "Bo Chen");
        type(add, R.id.et_contact_phone, "13800000002");
        type(add, R.id.et_operation_psw, "123");
        // The map screen is opened from the recorded intent. Its confirm button must finish it;
        // only then is the place back on the add screen.
        click(add, R.id.tv_location);
        ModifyLocationAcitvity map = open(ModifyLocationAcitvity.class, shadowOf(add).getNextStartedActivity());
        click(map, R.id.tv_enter);
        await("the map to close", map::isFinishing);
        // A three-digit password is refused with the toast before anything is sent.
        click(add, R.id.tv_adds_enterprise);
        assertEquals("操作密码为4位", lastToast());
        type(add, R.id.et_operation_psw, "1234");
        click(add, R.id.tv_adds_enterprise);
        // parent_id comes from UserCard 5. The address joins latitude and longitude rounded to six
        // decimals (106.71234567 becomes 106.712346). The longitude field keeps the first six
        // decimals instead (106.712345); 26.57412345 gives 26.574123 either way.
        assertEquals("{\"parent_id\":5,\"name\":\"West Depot\",\"contactperson\":\"Bo Chen\",\"device_operation_password\":\"1234\","
                + "\"address\":\"26.574123,106.712346\",\"longitude\":\"106.712345\",\"latitude\":\"26.574123\",\"contactnumber\":\"13800000002\"}",
                request("add-unit").body());
    }

    @Test
    public void searchShowsAnEncryptedContactAndItsCardAsksWithTheEncryptedPhone() throws Exception {
        loggedIn("tk17");
        ContractSearchActivity search = open(ContractSearchActivity.class, new Intent().putExtra("contactUnit", 5));
        EditText box = search.findViewById(R.id.et_search);
        // The text is set and the keyboard's search action is fired directly, as the search box
        // would get it from the keyboard.
        box.setText("Dan");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(request("search-contact-men").url().endsWith("text=Dan"));
        await("the found contact", () -> shows(search, "Dan Wu"));
        tapText(search, "Dan Wu");
        ContactDetailActivity card = open(ContactDetailActivity.class, shadowOf(search).getNextStartedActivity());
        // The URL is unescaped first, so the phone_number value, with its + and / characters,
        // compares as written.
        assertTrue(URLDecoder.decode(request("get-user-detail").url(), "UTF-8").endsWith("phone_number=xzMhbdmj9wujLWJ+Gg/5Lg=="));
        await("the card", () -> shows(card, "East Depot"));
        // The detail request carried another value, but the card must show the plain number
        // 13800000004.
        assertEquals("13800000004", ((TextView) card.findViewById(R.id.tv_note_phone)).getText().toString());
    }

    @Test
    public void everyPageOfTheCompanysPeopleIsDecrypted() {
        loggedIn("tk17");
        GroupActivity group = open(GroupActivity.class, new Intent().putExtra("contactUnit", 5)
                .putExtra("title_name", "Head Office").putExtra("isFisrt", true));
        // The employees tab loads pages in turn. Waiting for slide_count=2 means the third page,
        // counting from 0, was asked for.
        click(group, R.id.rb_employees);
        await("a third page", () -> backend.requests().stream().anyMatch(r -> r.url().endsWith("users-in-contact?slide_count=2")));
        assertTrue(shows(group, "Dan Wu"));
        // The name must show in plain text and the other value must not show anywhere in the list.
        assertFalse(shows(group, "NU1Hk+w7Pzc="));
    }

    @Test
    public void aPhoneBookContactFillsTheEmployeeForm() {
        loggedIn("tk17");
        // Registers PhoneBook under the contacts authority, so the picker's contact queries are
        // answered by it.
        Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
        AddEmployeesActivity add = open(AddEmployeesActivity.class, new Intent().putExtra("UserCard", 5));
        click(add, R.id.iv_contact);
        GetContectActivity book = open(GetContectActivity.class, shadowOf(add).getNextStartedActivity());
        tapText(book, "Eve Sun");
        // Picking a contact must finish the picker. The add screen gets the name without its space
        // ("Eve Sun" becomes "EveSun") and the number without its dashes ("138-0000-0005" becomes
        // "13800000005").
        assertTrue(book.isFinishing());
        assertEquals("EveSun", ((TextView) add.findViewById(R.id.et_business_entity)).getText().toString());
        assertEquals("13800000005", ((TextView) add.findViewById(R.id.et_contact_phone)).getText().toString());
    }

    @Test
    public void theEquipmentSearchFiltersThePassedListByName() {
        loggedIn("tk17");
        // Two entries that differ in name (Pump A, Valve B) and id (U1, U2) are passed in as the
        // list extra; no request is needed.
        ArrayList<EquipmentListEntity> list = new ArrayList<>();
        list.add(new EquipmentListEntity(2, null, 1, "", 1, "", 1, "", "", "", "Pump A", "", "", null, "Acme", "U1", ""));
        list.add(new EquipmentListEntity(2, null, 1, "", 1, "", 2, "", "", "", "Valve B", "", "", null, "Acme", "U2", ""));
        SearchOtherEmpActivity search = open(SearchOtherEmpActivity.class, new Intent().putExtra("list", list));
        type(search, R.id.filter_edit, "Valve");
        // Idles the main looper so the filtered list is laid out before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shows(search, "Valve B"));
        assertFalse(shows(search, "Pump A"));
        // A name that matches nothing must show the no-result view.
        type(search, R.id.filter_edit, "Hose");
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_search_result).getVisibility());
    }

    /** The address book: one contact. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers every query with the same single row, name then number. The caller's
            // projection must therefore name two columns in that order, or addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Eve Sun", "138-0000-0005"});
            return cursor;
        }

        /**
         * getType, insert, delete and update answer nothing and change nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
