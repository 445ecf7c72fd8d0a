/*
 * Groups nine empty nested listener interfaces that declare no methods, eight of which extend the
 * nested OnRequestFail, so any of those eight can be passed wherever an OnRequestFail is expected.
 */
package com.ixnolin.heji.listener;

public interface ICollegeListener {

    interface OnAdImagesListener<T> extends OnRequestFail {

    }

    interface OnNewestCourseListener<T> extends OnRequestFail {

    }

    interface OnChannelListsListener<T> extends OnRequestFail {

    }

    interface OnLiveClassListener<T> extends OnRequestFail {

    }

    interface OnChannelListDatasListener<T> extends OnRequestFail {

    }

    interface QueryClassDetailView<T> extends OnRequestFail {

    }

    interface OnClassClicksDatasListener<T> extends OnRequestFail {

    }


    interface OnRequestFail {

    }

    interface OnInsertClassClicksListener extends OnRequestFail {

    }
}
