/*
 * Builder bound to one view for attaching skin attributes at runtime. Each attribute name and
 * resource id becomes a SkinAttr through SkinAttrRegistry, using the entry and type names found in
 * the view's Resources. The attributes are grouped into a SkinAttrSet and stored on the view's tag
 * with SkinTagUtils. addAttr and addAttrs replace whatever set the view already had. clear wipes
 * the tag on the whole subtree, and apply asks the SkinManager singleton to restyle the view.
 */
package com.iflytek.skin.manager.core;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.skin.manager.SkinAttrBuilder;
import com.iflytek.skin.manager.attr.SkinAttrRegistry;
import com.iflytek.skin.manager.model.DynamicAttr;
import com.iflytek.skin.manager.model.SkinAttr;
import com.iflytek.skin.manager.model.SkinAttrSet;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.skin.manager.utils.common.StringUtils;

import java.util.Arrays;
import java.util.List;

public final class SkinViewHelper implements SkinAttrBuilder {
    private View view;

    public SkinViewHelper(View view) {
        this.view = view;
    }

    @Override
    public final SkinAttrBuilder addAttr(String attrName, int attrValueRefId) {
        // A null or empty name changes nothing, and the builder is still returned for chaining.
        if (!StringUtils.isEmpty(attrName)) {
            SkinAttr[] skinAttrs = new SkinAttr[]{createSkinAttr(attrName, attrValueRefId)};
            if (!CollectionUtils.isEmpty(skinAttrs)) {
                // setSkinAttrs replaces any existing set, so only this one attribute remains. If
                // the lookup failed, the null SkinAttr is dropped by SkinAttrSet and the view is
                // left with an empty set.
                SkinTagUtils.setSkinAttrs(this.view, new SkinAttrSet(skinAttrs));
            }
        }
        return this;
    }

    @Override
    public final SkinAttrBuilder addAttrs(DynamicAttr... dynamicAttrs) {
        // A null or empty varargs array leaves the view's tag untouched.
        if (!CollectionUtils.isEmpty(dynamicAttrs)) {
            List<DynamicAttr> asList = Arrays.asList(dynamicAttrs);
            if (!CollectionUtils.isEmpty(asList)) {
                // Entries that fail to resolve are left out, so the stored set can hold fewer
                // attributes than were passed.
                SkinAttrSet attrSet = buildAttrSet(asList);
                SkinTagUtils.setSkinAttrs(this.view, attrSet);
            }
        }
        return this;
    }

    @Override
    public final SkinAttrBuilder removeAttr(String attrName, int attrValueRefId) {
        if (!StringUtils.isEmpty(attrName)) {
            SkinAttr[] skinAttrs = new SkinAttr[]{createSkinAttr(attrName, attrValueRefId)};
            if (!CollectionUtils.isEmpty(skinAttrs)) {
                SkinTagUtils.addSkinAttrs(this.view, new SkinAttrSet(skinAttrs));
            }
        }
        return this;
    }

    @Override
    public final SkinAttrBuilder removeAttrs(DynamicAttr... dynamicAttrs) {
        if (!CollectionUtils.isEmpty(dynamicAttrs)) {
            List<DynamicAttr> asList = Arrays.asList(dynamicAttrs);
            if (!CollectionUtils.isEmpty(asList)) {
                SkinAttrSet attrSet = buildAttrSet(asList);
                SkinTagUtils.addSkinAttrs(this.view, attrSet);
            }
        }
        return this;
    }

    @Override
    public final SkinAttrBuilder clear() {
        if (this.view != null) {
            // A builder made with a null view makes clear do nothing.
            clearSkinRecursive(this.view);
        }
        return this;
    }

    /**
     * 通知View进行皮肤应用
     *
     * @param applySubViews true 表示同时应用到所有子View
     */
    @Override
    public final void apply(boolean applySubViews) {
        // Styling uses whatever resources the SkinManager singleton currently holds.
        SkinManager.getInstance().applyToView(this.view, applySubViews);
    }


    private static void clearSkinRecursive(View view) {
        // Null children are skipped, and every view in the subtree gets a null tag, not just the
        // root.
        if (view != null) {
            SkinTagUtils.setSkinAttrs(view, null);
            if (view instanceof ViewGroup) {
                ViewGroup strategy = (ViewGroup) view;
                for (int i = 0; i < strategy.getChildCount(); i++) {
                    clearSkinRecursive(strategy.getChildAt(i));
                }
            }
        }
    }

    /**
     * 创建一个皮肤属性{@link SkinAttr}
     */
    private SkinAttr createSkinAttr(String attrName, int attrValueRefId) {
        SkinAttr attr = null;
        // The view must be non-null here, because its resources are read outside the try block.
        Resources resources = this.view.getResources();
        // Any failure, for example an id that names no resource (Resources.NotFoundException), is
        // logged and yields null, which both callers skip.
        try {
            attr = SkinAttrRegistry.createAttr(attrName, attrValueRefId,
                    resources.getResourceEntryName(attrValueRefId),
                    resources.getResourceTypeName(attrValueRefId));
        } catch (Exception e) {
            Logger.log("ContentValues", "dynamicAddView()| error happened", e);
        }
        return attr;
    }

    /**
     * 把动态属性封装成一个 {@link SkinAttrSet}，该对象中封装了所有需要应用的属性
     * @param dynamicAttrs 动态属性
     * @return 封装好的属性集合
     */
    @NonNull
    private SkinAttrSet buildAttrSet(List<DynamicAttr> dynamicAttrs) {
        SkinAttrSet attrSet = new SkinAttrSet();
        for (DynamicAttr dynamicAttr : dynamicAttrs) {
            if (dynamicAttr != null) {
                // new DynamicAttr("background") has keepInstance set and is converted directly
                // without a lookup. new DynamicAttr("textColor", id) is resolved from its id and
                // dropped if that fails.
                if (dynamicAttr.keepInstance) {
                    attrSet.add(SkinAttrRegistry.toAttr(dynamicAttr));
                } else {
                    //创建一个皮肤属性
                    SkinAttr newAttr = createSkinAttr(dynamicAttr.attrName, dynamicAttr.refId);
                    if (newAttr != null) {
                        attrSet.add(newAttr);
                    }
                }
            }
        }
        return attrSet;
    }
}
