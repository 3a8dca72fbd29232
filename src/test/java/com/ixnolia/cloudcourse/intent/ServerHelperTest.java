/*
 * Calls ServerHelper against the AppHost server and checks how ServerFeedBack and
 * FeedBackAnalyzeHelper read the replies. It covers index tiles with nested children, version,
 * bgm, media lists, an unknown id, a single data object and a non-JSON body.
 */
package com.ixnolia.cloudcourse.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixnolia.cloudcourse.bean.Hotdata2;
import com.ixnolia.cloudcourse.bean.Notice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServerHelperTest {
	@Rule
	public AppHost host = new AppHost("stubs/catalogue.json");

	@Test
	public void serverCallsReturnWhatTheCatalogueHolds() throws Exception {
		ServerFeedBack index = ServerHelper.getInstance().indexMap();
		assertEquals(ServerHelper.StatusType.SUCCESE, index.getStatus());
		List<Notice> notices = FeedBackAnalyzeHelper.getInstance().getNotice(index);
		assertEquals(4, notices.size());
		assertEquals("语文", notices.get(0).gettitle());
		assertEquals("folder", notices.get(0).getchildtype());
		// Two levels down: the first child of the first child of the first tile.
		assertEquals("拼音", notices.get(0).getchild().get(0).getchild().get(0).gettitle());

		assertEquals("1.1", ServerHelper.getInstance().versionEntry().getandroid());
		assertEquals("bgm20161206.mp3", ServerHelper.getInstance().bgmEntry("").getbgm());

		List<Hotdata2> media = FeedBackAnalyzeHelper.getInstance()
				.getMedialistBean(ServerHelper.getInstance().medialistEntry("13"));
		assertEquals(1, media.size());
		assertEquals("小故事", media.get(0).title);
		assertEquals(3, media.get(0).video.size());
		assertEquals("r13a2", media.get(0).video.get(1).getvideo_unique());
	}

	@Test
	public void unknownMediaListIdReadsAsFailure() throws Exception {
		// The server's error text comes through getMsg together with a FAILURE status.
		ServerFeedBack reply = ServerHelper.getInstance().medialistEntry("999");
		assertEquals(ServerHelper.StatusType.FAILURE, reply.getStatus());
		assertEquals("no media list for id 999", reply.getMsg());
	}

	@Test
	public void replyWithOneDataObjectReadsAsOneElementList() {
		// data given as one object rather than an array is read as a list of one, and a reply
		// without a bgm key gives null from getbgm.
		ServerFeedBack reply = new ServerFeedBack("{\"status\":1,\"data\":{\"title\":\"t\",\"video\":[{\"tile\":\"v\",\"video_unique\":\"u\"}]}}");
		List<Hotdata2> media = FeedBackAnalyzeHelper.getInstance().getMedialistBean(reply);
		assertEquals(1, media.size());
		assertEquals("u", media.get(0).video.get(0).getvideo_unique());
		assertNull(reply.getbgm());
	}

	@Test
	public void replyThatIsNotJsonReadsAsFailure() {
		// A body that is not JSON gives FAILURE, an empty message and no data, rather than an
		// exception.
		ServerFeedBack reply = new ServerFeedBack("<html>502</html>");
		assertEquals(ServerHelper.StatusType.FAILURE, reply.getStatus());
		assertEquals("", reply.getMsg());
		assertNull(reply.getData());
	}
}
