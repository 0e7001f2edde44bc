/*
 * Lets the user assign a device to a scene and a room, shown as two four-column grids, and sends
 * the choice to the RoomSetP presenter. The "type" intent extra picks the mode. Network
 * configuration hides the back area, adds a skip link and preselects the first entries. Device
 * info preselects from the "room_name" and "scene_id" extras. mSceneId, mSceneName and mRoomName
 * hold the current choice: grid clicks update them, and onConfirm and intentToDeviceInfo read
 * them. After a save, setRoomSuccess ends the screen in a way that depends on the mode.
 */
package com.brinetra.all.ui.device;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;

import com.brinetra.all.R;
import com.brinetra.all.adapter.SelectRoomAdapter;
import com.brinetra.all.adapter.SelectSceneAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.database.entity.Room;
import com.brinetra.all.database.entity.SceneModel;
import com.brinetra.all.present.device.RoomSetP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.ToastUtil;
import com.brinetra.all.widget.AdvertisingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class RoomSetActivity extends BaseTitleActivity<RoomSetP> {

    private static final String TAG = "RoomSetActivity";

    /**
     * Values of the "type" extra; any other value leaves the back area visible and makes
     * setRoomSuccess do nothing.
     */
    public static final int TYPE_CONFIGURATION_NET = 1;
    public static final int TYPE_DEVICE_INFO = 2;

    private int mSceneId;
    private String mSceneName;
    private String mRoomName;

    /**
     * Index of the room to highlight, computed by getSelectRootNamePosition; it is the last
     * selection applied in initSelectRoom.
     */
    private int currPosition = 0;

    @BindView(R.id.rv_select_scene)
    RecyclerView mSelectScene;
    @BindView(R.id.rv_select_room)
    RecyclerView mSelectRoom;

    private int mType;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.room_set_title);

        // Without a "type" extra the screen runs in network configuration mode.
        mType = getIntent().getIntExtra("type", TYPE_CONFIGURATION_NET);
        mRoomName = getIntent().getStringExtra("room_name");

        // In network configuration mode the only way out besides confirming is the skip text,
        // which opens the main screen and finishes this one.
        if (mType == TYPE_CONFIGURATION_NET) {
            getLeftLL().setVisibility(View.GONE);
            TextView textView = new TextView(this);
            textView.setText(R.string.skip);
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            mRightLayout.addView(textView);
            mRightLayout.setVisibility(View.VISIBLE);
            mRightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intentMainActivity();
                }
            });
        } else {
            getLeftLL().setVisibility(View.VISIBLE);
        }
        // The scene list is requested here and the scene grid is filled by refreshSceneList, while
        // the room grid is built at once from resources.
        getP().getSceneList();
        initSelectRoom();
    }

    @Override
    public RoomSetP newP() {
        return new RoomSetP();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirm(View view) {
        // Saves with the current selection; a missing "device_id" extra is sent as 0, and if
        // refreshSceneList never set a scene the id is 0 and the name null.
        getP().deviceRoomSet(getIntent().getIntExtra("device_id",0), mSceneId, mRoomName, mSceneName);
    }

    private void initSelectRoom() {
        final List<Room> rooms = new ArrayList<>();
        // Names and drawables come from two parallel arrays read by the same index; the loop runs
        // over the drawable array's length, so the name array must be at least as long.
        List<String> nameArr = Arrays.asList(getResources().getStringArray(R.array.room_name));
        final TypedArray typedArray = getResources().obtainTypedArray(R.array.room_drawable);
        int length = typedArray.length();
        for (int i = 0; i < length; i++) {
            Room room = new Room();
            room.setName(nameArr.get(i));
            room.setDrawable(typedArray.getResourceId(i, 0));
            rooms.add(room);
        }
        currPosition = getSelectRootNamePosition(rooms);
        // The TypedArray is released only after its resource ids have been copied into the Room
        // objects.
        typedArray.recycle();

        final SelectRoomAdapter selectRoomAdapter = new SelectRoomAdapter(this);
        selectRoomAdapter.setRecItemClick(new RecyclerItemCallback<Room, SelectRoomAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, Room room, int tag, SelectRoomAdapter.ViewHolder holder) {
                super.onItemClick(position, room, tag, holder);
                // The last room is a custom one whose name the user types in
                if (position == rooms.size() - 1) {
                    DialogUtil.showDefaultInputDialog(context, getString(R.string.room_set_room_notify_title),
                            getString(R.string.room_name_others), rooms.get(position).getName(),
                            getString(R.string.default_ok), getString(R.string.default_cancel), 8.8f,
                            2.5f, true, -1, -1, new DialogUtil.OnDefaultDialogInputListener() {
                        @Override
                        public void onSure(String data, AdvertisingView dialog) {
                            // Empty input resets the custom room to its default name. Input longer
                            // than six characters keeps the old name and only shows a toast. Any
                            // other input becomes the room name. The dialog closes in every case.
                            if (TextUtils.isEmpty(data)) {
                                mRoomName = getString(R.string.room_name_others);
                                rooms.get(rooms.size() - 1).setName(mRoomName);
                                selectRoomAdapter.setData(rooms);
                            } else if (data.length() > 6) {
                                ToastUtil.showShort(RoomSetActivity.this, getString(R.string.room_name_number_limited));
                            } else {
                                mRoomName = data;
                                if (TextUtils.isEmpty(data))
                                    mRoomName = getString(R.string.room_name_others);
                                rooms.get(rooms.size() - 1).setName(mRoomName);
                                selectRoomAdapter.setData(rooms);
                            }
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Picking any other room only records its name.
                    mRoomName = room.getName();
                }
            }
        });
        mSelectRoom.setLayoutManager(new GridLayoutManager(this, 4));
        selectRoomAdapter.setData(rooms);
        selectRoomAdapter.resetIsSelect();

        // In device info mode the room from the intent is looked up by name, and a name not in the
        // array maps to the last, custom room.
        if (mType == TYPE_CONFIGURATION_NET) {
            selectRoomAdapter.setSelect(0);
        } else {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("room_name")))
                mRoomName = getIntent().getStringExtra("room_name");
            int index = nameArr.indexOf(mRoomName);
            if (index == -1)
                index = rooms.size() - 1;
            selectRoomAdapter.setSelect(index < 0 ? 0 :index);
        }
        // currPosition, derived from the same mRoomName, is the selection applied last.
        selectRoomAdapter.setSelect(currPosition);
        mSelectRoom.setAdapter(selectRoomAdapter);
    }

    /**
     * Finds mRoomName in rooms and may rewrite it. An empty name becomes the first room's name, at
     * position 0. A matching name is kept. An unknown name, for example "Garage" with 12 rooms,
     * renames room 11 to "Garage" and returns 11.
     */
    private int getSelectRootNamePosition(List<Room> rooms) {
        int position = 0;
        if (TextUtils.isEmpty(mRoomName)) {
            mRoomName = rooms.get(0).getName();
            position = 0;
        } else if (rooms.size() > 0) {
            boolean isContain = false;
            for (int i = 0; i < rooms.size(); i++) {
                if (rooms.get(i).getName().equals(mRoomName)) {
                    isContain = true;
                    mRoomName = rooms.get(i).getName();
                    position = i;
                    break;
                }
            }
            // An unknown name is shown as the custom last room
            if (!isContain) {
                rooms.get(rooms.size() - 1).setName(mRoomName);
                position = rooms.size() - 1;
            }
        }
        return position;
    }

    /**
     * Returns without building the scene grid when the list is empty or holds only the id 0 scene.
     * The first remaining scene is the default choice until a click or a "scene_id" match replaces
     * it.
     */
    public void refreshSceneList(List<SceneModel> list) {
        if (Kits.Empty.check(list))
            return;
        List<SceneModel> sceneList = filterAllScene(list);
        if (sceneList.isEmpty())
            return;
        mSceneId = sceneList.get(0).getId();
        mSceneName = sceneList.get(0).getName();
        SelectSceneAdapter selectSceneAdapter = new SelectSceneAdapter(this);
        selectSceneAdapter.setRecItemClick(new RecyclerItemCallback<SceneModel, SelectSceneAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, SceneModel sceneModel, int tag, SelectSceneAdapter.ViewHolder holder) {
                super.onItemClick(position, sceneModel, tag, holder);
                mSceneId = sceneModel.getId();
                mSceneName = sceneModel.getName();
            }
        });
        mSelectScene.setLayoutManager(new GridLayoutManager(this, 4));
        selectSceneAdapter.setData(sceneList);
        selectSceneAdapter.resetIsSelect();

        if (mType == TYPE_CONFIGURATION_NET) {
            selectSceneAdapter.setSelect(0);
        } else {
            // If no scene matches the "scene_id" extra, mSceneId and mSceneName keep the first
            // scene set above.
            int oldSceneId = getIntent().getIntExtra("scene_id", 0);
            for (int i = 0; i < sceneList.size(); i++) {
                SceneModel sceneModel = sceneList.get(i);
                if (oldSceneId == sceneModel.getId()) {
                    mSceneId = sceneModel.getId();
                    mSceneName = sceneModel.getName();
                    selectSceneAdapter.setSelect(i);
                    break;
                }
            }
        }
        mSelectScene.setAdapter(selectSceneAdapter);
    }

    // Removes the first scene with id 0 from the list
    private List<SceneModel> filterAllScene(List<SceneModel> list) {
        SceneModel sceneModel = null;
        Iterator<SceneModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            SceneModel next = iterator.next();
            if (next.getId() == 0) {
                sceneModel = next;
                break;
            }
        }
        // The passed list is changed in place and returned, so the caller's list also loses that
        // scene.
        list.remove(sceneModel);
        return list;
    }

    /**
     * Opens the main screen and closes this one; both the skip link and a successful save in
     * network configuration mode use it.
     */
    private void intentMainActivity() {
        Router.newIntent(this).to(MainActivity.class).launch();
        finish();
    }

    private void intentToDeviceInfo() {
        Intent intent = new Intent();
        intent.putExtra("scene_name", mSceneName);
        intent.putExtra("room_name", mRoomName);
        intent.putExtra("scene_id", mSceneId);
        // Result code 100 carries the chosen scene name, room name and scene id back to the
        // caller.
        setResult(100, intent);
        finish();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_room_set;
    }

    /**
     * Ends the screen after a save according to the mode; any other type leaves it open.
     */
    public void setRoomSuccess() {
        if (mType == TYPE_CONFIGURATION_NET)
            intentMainActivity();
        else if (mType == TYPE_DEVICE_INFO)
            intentToDeviceInfo();
    }
}
