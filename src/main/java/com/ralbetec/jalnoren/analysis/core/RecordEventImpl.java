/*
 * Keeps tag and message values saved ahead of time for each event id, and on record merges them
 * with the call's own values before sending to the providers that AnalysisHelper exposes. The save
 * methods write into one static concurrent map keyed by event id. A record with isCache true reads
 * that entry and removes it, so saved values serve one record only. What is set after merging
 * decides which sendEvent overload runs: id only, id with tag, or id with tag and message.
 */
package com.ralbetec.jalnoren.analysis.core;

import android.text.TextUtils;

import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class RecordEventImpl {

    /**
     * Eagerly created single instance. The class is package-private, so only code in this package
     * can reach it.
     */
    private static RecordEventImpl instance = new RecordEventImpl();

    /**
     * Static and shared by all callers, keyed by event id. The early returns on an empty id keep
     * null keys out of the map, which ConcurrentHashMap would reject with a NullPointerException.
     */
    private static final Map<String, EventData> eventCacheMap = new ConcurrentHashMap<>();

    public static RecordEventImpl getInstance() {
        return instance;
    }

    /**
     * Only creates an entry: if the id already has one, the existing tag and message are kept and
     * the new arguments are dropped. Example: saveEvent("e","a","b") followed by
     * saveEvent("e","c","d") leaves tag "a" and msg "b".
     */
    public void saveEvent(String eventId, String eventTag, String eventMsg) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        EventData eventData = eventCacheMap.get(eventId);
        if (eventData == null) {
            eventData = new EventData();
            eventData.tag = eventTag;
            eventData.msg = eventMsg;
        }
        eventCacheMap.put(eventId, eventData);
    }

    /**
     * Unlike saveEvent, this overwrites the tag of an existing entry and leaves its msg alone. A
     * null eventTag clears the saved tag.
     */
    public void saveEventTag(String eventId, String eventTag) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        EventData eventData = eventCacheMap.get(eventId);
        if (eventData == null) {
            eventData = new EventData();
        }
        eventData.tag = eventTag;
        eventCacheMap.put(eventId, eventData);
    }

    public void saveEventMsg(String eventId, String eventMsg) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        EventData eventData = eventCacheMap.get(eventId);
        if (eventData == null) {
            eventData = new EventData();
        }
        eventData.msg = eventMsg;
        eventCacheMap.put(eventId, eventData);
    }

    /**
     * With isCache true, the saved entry for eventId is taken and removed. eventValues[0] then
     * replaces the tag and eventValues[1] the message, each only when non-empty. Example: with
     * saved tag "a" and msg null, a call with ("", "m") gives tag "a" and msg "m", and the
     * three-value send runs.
     */
    public void recordEvent(int fromAnalyticsType, boolean isCache, String eventId, String... eventValues) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        EventData eventData = null;
        // Removing the entry right after reading it makes saved values single-use: a second cached
        // record of the same id finds nothing. With isCache false the saved entry is neither read
        // nor removed.
        if (isCache) {
            eventData = getEventData(eventId);
            clearEvent(eventId);
        }
        if (eventData == null) {
            eventData = new EventData();
        }
        if (eventValues != null) {
            if (eventValues.length >= 1) {
                // An empty or null first value keeps the saved tag. Once any first value is
                // passed, a tag that is still null or empty is set to "".
                if (!TextUtils.isEmpty(eventValues[0])) {
                    eventData.tag = eventValues[0];
                }
                if (TextUtils.isEmpty(eventData.tag)) {
                    eventData.tag = "";
                }
            }
            // Only the first two values are read, and any further values are ignored. The message
            // is set to "" the same way, so once two values are passed, the msg == null check
            // below no longer matches.
            if (eventValues.length > 1) {
                if (!TextUtils.isEmpty(eventValues[1])) {
                    eventData.msg = eventValues[1];
                }
                if (TextUtils.isEmpty(eventData.msg)) {
                    eventData.msg = "";
                }
            }
        }
        if (eventData.isEmpty()) {
            sendEvent(fromAnalyticsType, eventId);
            return;
        }
        if (eventData.msg == null) {
            sendEvent(fromAnalyticsType, eventId, eventData.tag);
            return;
        }
        // When msg is set but tag is still null, an empty tag is sent with the msg.
        if (eventData.tag == null) {
            eventData.tag = "";
        }
        sendEvent(fromAnalyticsType, eventId, eventData.tag, eventData.msg);
    }

    // fromAnalyticsType: 0 all, 1 aiolos, 2 umeng, 3 firebase, 4 hw, 5 growingio
    private void sendEvent(int fromAnalyticsType, String eventId) {
        // Type 0 calls the non-null providers one after another: aiolos, umeng, firebase, hw,
        // GrowingIO. Sharjah is not among them, and codes outside 0-5 send nothing. When a getter
        // returns null, that provider is skipped without notice.
        if (fromAnalyticsType == 0) {
            if (AnalysisHelper.getAiolosAnalysis() != null) {
                AnalysisHelper.getAiolosAnalysis().recordEvent(eventId);
            }
            if (AnalysisHelper.getUmengAnalysis() != null) {
                AnalysisHelper.getUmengAnalysis().recordEvent(eventId);
            }
            if (AnalysisHelper.getFirebaseAnalysis() != null) {
                AnalysisHelper.getFirebaseAnalysis().recordEvent(eventId);
            }
            if (AnalysisHelper.getHwAnalysis() != null) {
                AnalysisHelper.getHwAnalysis().recordEvent(eventId);
            }
            if (AnalysisHelper.getGrowingIOAnalysis() != null) {
                AnalysisHelper.getGrowingIOAnalysis().recordEvent(eventId);
            }
        } else if (fromAnalyticsType == 1) {
            if (AnalysisHelper.getAiolosAnalysis() != null) {
                AnalysisHelper.getAiolosAnalysis().recordEvent(eventId);
            }
        } else if (fromAnalyticsType == 2) {
            if (AnalysisHelper.getUmengAnalysis() != null) {
                AnalysisHelper.getUmengAnalysis().recordEvent(eventId);
            }
        } else if (fromAnalyticsType == 3) {
            if (AnalysisHelper.getFirebaseAnalysis() != null) {
                AnalysisHelper.getFirebaseAnalysis().recordEvent(eventId);
            }
        } else if (fromAnalyticsType == 4) {
            if (AnalysisHelper.getHwAnalysis() != null) {
                AnalysisHelper.getHwAnalysis().recordEvent(eventId);
            }
        } else if (fromAnalyticsType == 5) {
            if (AnalysisHelper.getGrowingIOAnalysis() != null) {
                AnalysisHelper.getGrowingIOAnalysis().recordEvent(eventId);
            }
        }
    }

    /**
     * Same routing as the id-only overload, with the tag passed along.
     */
    private void sendEvent(int fromAnalyticsType, String eventId, String eventTag) {
        if (fromAnalyticsType == 0) {
            if (AnalysisHelper.getAiolosAnalysis() != null) {
                AnalysisHelper.getAiolosAnalysis().recordEvent(eventId, eventTag);
            }
            if (AnalysisHelper.getUmengAnalysis() != null) {
                AnalysisHelper.getUmengAnalysis().recordEvent(eventId, eventTag);
            }
            if (AnalysisHelper.getFirebaseAnalysis() != null) {
                AnalysisHelper.getFirebaseAnalysis().recordEvent(eventId, eventTag);
            }
            if (AnalysisHelper.getHwAnalysis() != null) {
                AnalysisHelper.getHwAnalysis().recordEvent(eventId, eventTag);
            }
            if (AnalysisHelper.getGrowingIOAnalysis() != null) {
                AnalysisHelper.getGrowingIOAnalysis().recordEvent(eventId, eventTag);
            }
        } else if (fromAnalyticsType == 1) {
            if (AnalysisHelper.getAiolosAnalysis() != null) {
                AnalysisHelper.getAiolosAnalysis().recordEvent(eventId, eventTag);
            }
        } else if (fromAnalyticsType == 2) {
            if (AnalysisHelper.getUmengAnalysis() != null) {
                AnalysisHelper.getUmengAnalysis().recordEvent(eventId, eventTag);
            }
        } else if (fromAnalyticsType == 3) {
            if (AnalysisHelper.getFirebaseAnalysis() != null) {
                AnalysisHelper.getFirebaseAnalysis().recordEvent(eventId, eventTag);
            }
        } else if (fromAnalyticsType == 4) {
            if (AnalysisHelper.getHwAnalysis() != null) {
                AnalysisHelper.getHwAnalysis().recordEvent(eventId, eventTag);
            }
        } else if (fromAnalyticsType == 5) {
            if (AnalysisHelper.getGrowingIOAnalysis() != null) {
                AnalysisHelper.getGrowingIOAnalysis().recordEvent(eventId, eventTag);
            }
        }
    }

    /**
     * Same routing again, with tag and message. All three overloads have to be changed together
     * when a provider or a code is added.
     */
    private void sendEvent(int fromAnalyticsType, String eventId, String eventTag, String eventMsg) {
        if (fromAnalyticsType == 0) {
            if (AnalysisHelper.getAiolosAnalysis() != null) {
                AnalysisHelper.getAiolosAnalysis().recordEvent(eventId, eventTag, eventMsg);
            }
            if (AnalysisHelper.getUmengAnalysis() != null) {
                AnalysisHelper.getUmengAnalysis().recordEvent(eventId, eventTag, eventMsg);
            }
            if (AnalysisHelper.getFirebaseAnalysis() != null) {
                AnalysisHelper.getFirebaseAnalysis().recordEvent(eventId, eventTag, eventMsg);
            }
            if (AnalysisHelper.getHwAnalysis() != null) {
                AnalysisHelper.getHwAnalysis().recordEvent(eventId, eventTag, eventMsg);
            }
            if (AnalysisHelper.getGrowingIOAnalysis() != null) {
                AnalysisHelper.getGrowingIOAnalysis().recordEvent(eventId, eventTag, eventMsg);
            }
        } else if (fromAnalyticsType == 1) {
            if (AnalysisHelper.getAiolosAnalysis() != null) {
                AnalysisHelper.getAiolosAnalysis().recordEvent(eventId, eventTag, eventMsg);
            }
        } else if (fromAnalyticsType == 2) {
            if (AnalysisHelper.getUmengAnalysis() != null) {
                AnalysisHelper.getUmengAnalysis().recordEvent(eventId, eventTag, eventMsg);
            }
        } else if (fromAnalyticsType == 3) {
            if (AnalysisHelper.getFirebaseAnalysis() != null) {
                AnalysisHelper.getFirebaseAnalysis().recordEvent(eventId, eventTag, eventMsg);
            }
        } else if (fromAnalyticsType == 4) {
            if (AnalysisHelper.getHwAnalysis() != null) {
                AnalysisHelper.getHwAnalysis().recordEvent(eventId, eventTag, eventMsg);
            }
        } else if (fromAnalyticsType == 5) {
            if (AnalysisHelper.getGrowingIOAnalysis() != null) {
                AnalysisHelper.getGrowingIOAnalysis().recordEvent(eventId, eventTag, eventMsg);
            }
        }
    }

    /**
     * Ignores the type code and the cache. The bean goes to the sharjah analysis and the GrowingIO
     * analysis, each only if non-null.
     */
    public void recordEvent(AnalyticsDataBean bean) {
        if (AnalysisHelper.getSharjahAnalysis() != null) {
            AnalysisHelper.getSharjahAnalysis().recordEvent(bean);
        }
        if (AnalysisHelper.getGrowingIOAnalysis() != null) {
            AnalysisHelper.getGrowingIOAnalysis().recordEvent(bean);
        }
    }

    /**
     * Used only by the cached path of recordEvent, which reads the entry and then removes it.
     */
    private EventData getEventData(String eventId) {
        return eventCacheMap.get(eventId);
    }

    private void clearEvent(String eventId) {
        eventCacheMap.remove(eventId);
    }
}
