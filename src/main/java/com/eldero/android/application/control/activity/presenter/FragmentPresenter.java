// Known by its name and two calls only (WrapFragmentActivity): builds the first-level fragment for a home frame (a
// channel) or a classify (a column, shown as its info list), through the product's component.FragmentFactory;
// null for none.
package com.eldero.android.application.control.activity.presenter;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.eldero.android.base.classify.entity.ClassifyEntity;
import com.eldero.android.base.frame.entity.HomeFrameEntity;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;

public class FragmentPresenter {

    /**
     * Neither argument is kept; each builder below uses only its entity.
     */
    public FragmentPresenter(Activity activity, Handler handler) {
    }

    public Fragment createFragment(HomeFrameEntity entity) {
        // A null entity yields null without calling FragmentFactory, so callers must cope with
        // getting no fragment.
        if (entity == null) {
            return null;
        }
        // The HomeFrameEntity's id, name and type fields are copied one to one into a ChannelBean,
        // and FragmentFactory picks the channel fragment from them.
        ChannelBean channel = new ChannelBean();
        channel.setId(entity.getId());
        channel.setName(entity.getName());
        channel.setType(entity.getType());
        channel.setChanneltype(entity.getChannelType());
        channel.setColtype(entity.getColType());
        channel.setCommontype(entity.getCommonType());
        // inventtype is never taken from the entity; it is always set to the empty string.
        channel.setInventtype("");
        return FragmentFactory.createChannelFragment(channel);
    }

    /**
     * Builds a ResourceBean from the classify's id and name, always with resource type "2", and
     * returns FragmentFactory's resource fragment for it.
     */
    public Fragment createFragment(ClassifyEntity entity) {
        if (entity == null) {
            return null;
        }
        ResourceBean resource = new ResourceBean();
        resource.setResourceId(entity.getId());
        resource.setResourceName(entity.getName());
        resource.setResourceType("2");
        return FragmentFactory.createResourceFragment(resource);
    }
}
