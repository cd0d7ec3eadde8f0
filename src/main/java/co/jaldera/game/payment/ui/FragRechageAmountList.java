/*
 * Shows a grid of preset amounts for one recharge type and routes a tapped amount to the next step
 * for that type. newInstance stores the type, initViews fetches the amounts for it from
 * RechargeAmountProvider and binds them through AmountAdapter, and onItemClick reads the tapped
 * entry back from that same adapter. Routing tests the type against four specific values in turn
 * and sends any other type, Unknown included, to the generic recharge screen.
 */
package co.jaldera.game.payment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import co.jaldera.foundation.util.common.ResourceUtil;
import co.jaldera.game.payment.adapter.AmountAdapter;
import co.jaldera.game.payment.data.RechargeAmountProvider;
import co.jaldera.game.payment.model.RechargeAmount;
import co.jaldera.game.payment.model.RechargeType;
import co.jaldera.game.payment.ui.base.BaseActivity;
import co.jaldera.game.payment.ui.base.BaseFragment;
import co.jaldera.game.payment.ui.contract.PaymentView;
import co.jaldera.game.payment.helper.NavigationHelper;
import co.jaldera.game.payment.helper.PaymentLauncher;
import co.jaldera.uikit.ui.LDActivity;

import java.io.Serializable;
import java.util.List;

public class FragRechageAmountList extends BaseFragment implements PaymentView, AdapterView.OnItemClickListener {
    private AmountAdapter amountAdapter;

    public static FragRechageAmountList newInstance(final RechargeType rechargeType) {
        final Bundle arguments = new Bundle();
        // The type is stored under the key "title", and getRechargeType reads that same key, so
        // the two must change together.
        arguments.putSerializable("title", rechargeType);
        final FragRechageAmountList fragRechageAmountList = new FragRechageAmountList();
        fragRechageAmountList.setArguments(arguments);
        return fragRechageAmountList;
    }

    private void initViews(final View view) {
        this.setPageTitle(this.getRechargeType().getTitle());
        // The grid draws this list and onItemClick indexes the same adapter, so click positions
        // line up with the amounts shown.
        final List<RechargeAmount> list = RechargeAmountProvider.getInstance().getAmounts(this.getRechargeType());
        this.amountAdapter = new AmountAdapter((LDActivity) this.getActivity(), this, list);
        final GridView gridView = (GridView) view.findViewById(ResourceUtil.getViewId("container_amount"));
        gridView.setAdapter(this.amountAdapter);
        gridView.setOnItemClickListener(this);
    }

    public RechargeType getRechargeType() {
        final Serializable serializable = this.getArguments().getSerializable("title");
        return serializable instanceof RechargeType
                ? (RechargeType) serializable : RechargeType.Unknown;
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(ResourceUtil.getLayoutId("frag_rechargeamountlist"), viewGroup, false);
    }

    @Override
    protected void onInitView(final View view, final Bundle bundle) {
        super.onInitView(view, bundle);
        this.initViews(view);
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // amountAdapter is set only in initViews, so a click that arrives before the views exist
        // is ignored.
        if (this.amountAdapter != null) {
            final RechargeAmount amount = this.amountAdapter.getAmountAt(position);
            final RechargeType type = this.getRechargeType();
            // Each branch returns, so exactly one destination runs per tap. For example, a
            // CreditCard tap opens the credit-card page with the tapped amount and both boolean
            // flags true. A type that matches none of the four checks falls through to
            // openRecharge, which receives the type as well.
            if (type == RechargeType.GameCard) {
                NavigationHelper.openGameCardRecharge((LDActivity) this.getActivity(), amount.getAmount());
                return;
            }
            if (type == RechargeType.CreditCard) {
                NavigationHelper.openCreditCardRecharge((LDActivity) this.getActivity(), amount.getAmount(), true, true);
                return;
            }
            if (type == RechargeType.AliPay) {
                // This type skips any further page and starts payment at once with the tapped
                // amount.
                PaymentLauncher.payWithAliPay((BaseActivity) this.getActivity(), amount.getAmount());
                return;
            }
            if (type == RechargeType.FastPay) {
                NavigationHelper.openFastPay((LDActivity) this.getActivity(), amount.getAmount());
                return;
            }
            NavigationHelper.openRecharge((LDActivity) this.getActivity(), type, amount.getAmount());
        }
    }
}
