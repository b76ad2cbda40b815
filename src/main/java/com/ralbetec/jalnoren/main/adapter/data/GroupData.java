/*
 * Pairs two list slots under one column info, and each slot holds a game or a video. A slot counts
 * as filled when either its game or its video is set. The setters do not clear the other kind, so
 * one slot can hold both.
 */
package com.ralbetec.jalnoren.main.adapter.data;

import com.jalnoren.plugin.packmanager.data.CommonItem;
import com.ralbetec.jalnoren.main.core.BaseItemData;

/**
 * 两个游戏或视频项组合的数据内容。
 */
public final class GroupData extends BaseItemData {
    private BaseVideoData firstVideo;
    private BaseVideoData secondVideo;
    private BaseGameData firstGame;
    private BaseGameData secondGame;
    /**
     * Not passed to BaseItemData; it is kept only here and can be replaced through setMColumnInfo.
     */
    private CommonItem.ColumnInfo columnInfo;

    public GroupData(CommonItem.ColumnInfo columnInfo, ColumnMatrix columnMatrix, ClassifyMatrix classifyMatrix) {
        super(columnMatrix, classifyMatrix);
        this.columnInfo = columnInfo;
    }

    public final BaseGameData getGame1() {
        return firstGame;
    }

    public final BaseGameData getGame2() {
        return secondGame;
    }

    public final CommonItem.ColumnInfo getMColumnInfo() {
        return columnInfo;
    }

    public final BaseVideoData getVideo1() {
        return firstVideo;
    }

    public final BaseVideoData getVideo2() {
        return secondVideo;
    }

    public final boolean isFilled1() {
        // Filled by either kind; the result does not show whether the slot holds a game or a
        // video.
        if (firstGame != null || firstVideo != null) {
            return true;
        }
        return false;
    }

    public final boolean isFilled2() {
        if (secondGame != null || secondVideo != null) {
            return true;
        }
        return false;
    }

    public final void setGame1(BaseGameData gameData) {
        firstGame = gameData;
    }

    public final void setGame2(BaseGameData gameData) {
        secondGame = gameData;
    }

    public final void setMColumnInfo(CommonItem.ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    public final void setVideo1(BaseVideoData videoData) {
        firstVideo = videoData;
    }

    public final void setVideo2(BaseVideoData videoData) {
        secondVideo = videoData;
    }
}
