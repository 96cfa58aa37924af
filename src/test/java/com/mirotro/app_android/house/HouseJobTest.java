/*
 * Drives the community, house and member screens. Server data for a test is set up with messages
 * sent through send(). The checks read the activities' lists and the row text gathered by
 * ResidentSteps' helpers. Ownership flows switch accounts: a new resident claims a house, the
 * owner of H1101 approves or deletes, and the resident checks the result. Fresh phones and lookups
 * by id keep tests apart from rows that other tests left on the server.
 */
package com.mirotro.app_android.house;

import android.content.Intent;
import android.widget.ListView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.location.LocationActivity;
import com.mirotro.app_android.main.MainActivity;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.data.HouseUser;
import com.mirotro.appweb.messages.AddHouseUserMsg;
import com.mirotro.appweb.messages.AddMyHouseMsg;
import com.mirotro.appweb.messages.AuditHouseUserMsg;

import org.junit.Test;

import static org.junit.Assert.*;

/** Choose my community, my houses, apply to bind a house, manage and add house members. */
public class HouseJobTest extends ResidentSteps {

    /**
     * Matches either houseId or mobileNo, so one helper finds a house in the house list and a
     * member in the member list. It returns -1 when nothing matches.
     */
    private static int indexOf(java.util.List<HouseUser> list, String houseIdOrPhone) {
        for (int i = 0; i < list.size(); i++) {
            if (houseIdOrPhone.equals(list.get(i).houseId) || houseIdOrPhone.equals(list.get(i).mobileNo)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void choosesMyCommunityByAreaFromHome() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.home_community);
        LocationActivity location = next(main, LocationActivity.class);
        ListView right = location.findViewById(R.id.location_right_listview);
        // The area list starts with one city. Each click on the first row goes one level deeper:
        // city, district, then community.
        waitUntil(() -> right.getAdapter() != null && right.getCount() == 1);
        assertTrue(rowText(right, 0).contains("深圳市"));
        clickRow(right, 0);
        assertTrue(rowText(right, 0).contains("南山区"));
        clickRow(right, 0);
        waitUntil(() -> rowText(right, 0).contains("阳光花园"));
        clickRow(right, 0);
        returnResult(main, location);
        assertEquals("阳光花园", text(main, R.id.home_community));
        // The chosen area is saved in shared preferences as JSON carrying commId C1.
        assertTrue(SpUtil.get(main, "AreaBean", "").toString().contains("\"commId\":\"C1\""));
    }

    @Test
    public void listsMyHousesWithAuditStateAndDeletesOne() {
        // A new resident starts with no houses. The claim is sent directly with roleType 1 and
        // appears as waiting for the owner's audit.
        String phone = newResident();
        AddMyHouseMsg claim = new AddMyHouseMsg();
        claim.userId = userId();
        claim.houseUser = new HouseUser();
        claim.houseUser.userId = claim.userId;
        claim.houseUser.commId = "C1";
        claim.houseUser.unitId = "UN1";
        claim.houseUser.houseId = "H1101";
        claim.houseUser.name = "";
        claim.houseUser.mobileNo = phone;
        claim.houseUser.roleType = 1;
        send(claim);
        MainActivity main = start(MainActivity.class);
        HouseMyActivity my = fromHome(main, "我的房屋", HouseMyActivity.class);
        waitUntil(() -> my.houseList.size() == 1);
        ListView list = my.findViewById(R.id.house_my_listview);
        assertTrue(rowText(list, 0).contains("阳光花园"));
        assertTrue(rowText(list, 0).contains("待业主审核"));
        longClickRow(list, 0);
        confirm();
        waitUntil(() -> my.houseList.isEmpty());
        // Checks the adapter's count too, not only the backing list.
        assertEquals("the list drops the deleted row", 0, list.getCount());
        HouseMyActivity again = start(HouseMyActivity.class);
        // On a fresh screen, an attached no-data view shows the server no longer returns the
        // house.
        waitUntil(() -> again.noDataView.getParent() != null);
    }

    @Test
    public void appliesToBindAHouseAndTheOwnersAuditApprovesIt() {
        String phone = newResident();
        HouseMyActivity my = start(HouseMyActivity.class);
        click(my, R.id.common_titlebar_right_text);
        HouseAddActivity add = next(my, HouseAddActivity.class);
        click(add, R.id.house_add_house);
        // Picking a house before a community is refused with a toast.
        assertEquals("请先选择小区!", toast());

        // the community by search
        click(add, R.id.house_add_community);
        LocationActivity location = next(add, LocationActivity.class);
        type(location, R.id.location_search, "阳光");
        ListView found = location.findViewById(R.id.location_search_listview);
        waitUntil(() -> found.getAdapter() != null && found.getCount() == 1);
        clickRow(found, 0);
        returnResult(add, location);
        assertEquals("阳光花园", text(add, R.id.house_add_tv_community));

        // building, then house number
        click(add, R.id.house_add_house);
        HouseSelectActivity select = next(add, HouseSelectActivity.class);
        // The test server gives this community 2 buildings. The first building has 4 house
        // numbers.
        waitUntil(() -> select.filteredHouses.size() == 2);
        clickRow(select.listView, 0);
        HouseNumActivity num = next(select, HouseNumActivity.class);
        waitUntil(() -> num.filteredHouses.size() == 4);
        clickRow(num.listView, 0);
        // Results are returned innermost first: number screen to building screen, then building
        // screen to the add form.
        returnResult(select, num);
        returnResult(add, select);
        assertEquals("1栋-101", text(add, R.id.house_add_tv_house));

        click(add, R.id.house_add_identity);
        pick(1);
        assertEquals("家属", text(add, R.id.house_add_tv_identity));
        click(add, R.id.house_add_submit);
        waitUntil(add::isFinishing);
        returnResult(my, add);
        waitUntil(() -> my.houseList.size() == 1);
        assertTrue(rowText(my.listView, 0).contains("待业主审核"));

        // the owner of H1101 approves the claim
        String itemId = my.houseList.get(0).itemId;
        login(OWNER, PASSWORD);
        AuditHouseUserMsg audit = new AuditHouseUserMsg();
        audit.userId = userId();
        audit.itemId = itemId;
        send(audit);
        login(phone, PASSWORD);
        HouseMyActivity after = start(HouseMyActivity.class);
        waitUntil(() -> after.houseList.size() == 1);
        // Once approved, the row no longer carries any audit state text.
        assertFalse(rowText(after.listView, 0).contains("审核"));
    }

    @Test
    public void ownerApprovesOneMemberAndDeletesAnother() {
        login(OWNER, PASSWORD);
        String[] phones = {freshPhone(), freshPhone()};
        for (String phone : phones) {
            AddHouseUserMsg msg = new AddHouseUserMsg();
            msg.userId = userId();
            msg.houseUser = new HouseUser();
            msg.houseUser.houseId = "H1101";
            // The member name is built from the phone's characters from index 7 on.
            msg.houseUser.name = "成员" + phone.substring(7);
            msg.houseUser.mobileNo = phone;
            msg.houseUser.roleType = 1;
            send(msg);
        }
        MainActivity main = start(MainActivity.class);
        HouseMyActivity my = fromHome(main, "我的房屋", HouseMyActivity.class);
        waitUntil(() -> indexOf(my.houseList, "H1101") >= 0);
        // Looks up H1101's position because the owner may list other houses.
        clickRow(my.listView, indexOf(my.houseList, "H1101"));
        HouseUserActivity users = next(my, HouseUserActivity.class);
        waitUntil(() -> indexOf(users.users, phones[1]) >= 0);

        // Kept in a local so the wait lambda below can use it; the two members' positions are
        // looked up separately.
        int a = indexOf(users.users, phones[0]);
        assertTrue(rowText(users.listView, a).contains("待业主审核"));
        assertTrue(row(users.listView, a).findViewById(R.id.house_user_listview_two_adopt).performClick());
        confirm();
        // Approving after the confirmation sets audited on that member.
        waitUntil(() -> users.users.get(a).audited);
        assertFalse(rowText(users.listView, a).contains("待业主审核"));

        assertTrue(row(users.listView, indexOf(users.users, phones[1])).findViewById(R.id.house_user_listview_two_delete).performClick());
        confirm();
        waitUntil(() -> indexOf(users.users, phones[1]) < 0);
        // Deleting the second member leaves the first one listed.
        assertTrue(indexOf(users.users, phones[0]) >= 0);
    }

    @Test
    public void addsATenantAndRefusesAnInvalidPhone() {
        login(OWNER, PASSWORD);
        HouseUserActivity users = start(HouseUserActivity.class,
                new Intent(BaseApplication.getInstance(), HouseUserActivity.class).putExtra("houseId", "H1101"));
        waitUntil(() -> !users.users.isEmpty());
        click(users, R.id.common_titlebar_right_text);
        HouseUserAddAty add = next(users, HouseUserAddAty.class);
        type(add, R.id.house_user_add_edit_name, "王五");
        // A 10-digit number is refused with the phone toast, and the form stays open.
        type(add, R.id.house_user_add_edit_phone, "1381234567");
        click(add, R.id.house_user_add_submit);
        assertEquals("请输入入住人手机号码!", toast());
        assertFalse(add.isFinishing());

        String phone = freshPhone();
        type(add, R.id.house_user_add_edit_phone, phone);
        click(add, R.id.house_user_add_submit);
        assertEquals("请选择入住人身份!", toast());
        click(add, R.id.house_user_add_identity);
        pick(1);
        click(add, R.id.house_user_add_submit);
        waitUntil(add::isFinishing);
        returnResult(users, add);
        waitUntil(() -> indexOf(users.users, phone) >= 0);
        int i = indexOf(users.users, phone);
        // The identity picked in the dialog is stored as roleType 2 and shown as 租客 in the row.
        assertEquals(2, users.users.get(i).roleType);
        assertTrue(rowText(users.listView, i).contains("租客"));
    }
}
