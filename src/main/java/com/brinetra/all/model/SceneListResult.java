package com.brinetra.all.model;

import com.brinetra.all.database.entity.SceneModel;
import java.util.List;

public class SceneListResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<SceneModel> scene;
        private ShareBean share;

        public List<SceneModel> getScene() {
            return scene;
        }

        public void setScene(List<SceneModel> scene) {
            this.scene = scene;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public static class ShareBean {
            private int sharenum;

            public int getSharenum() {
                return sharenum;
            }

            public void setSharenum(int sharenum) {
                this.sharenum = sharenum;
            }
        }
    }
}
