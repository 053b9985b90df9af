// Stand-in for the ad platform library's paopao.yn.com.advertisementplatform.model.Advertisement (not served by Maven Central).
package paopao.yn.com.advertisementplatform.model;

/**
 * One ad: where it is placed, what it is and where it links.
 */
public class Advertisement {
    private String postion_id;
    private String adtype;
    private String adid;
    private String delivery_type;
    private String link;

    public String getPostion_id() {
        return postion_id;
    }

    public void setPostion_id(String postion_id) {
        this.postion_id = postion_id;
    }

    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
