/*
 * Lists wallet transactions as cards showing date, type, amount, wallet balance and remark, each
 * taken directly from one WalletTransaction. The type is shown in humanized form, while its raw
 * value decides whether the type label gets a red background.
 */
package com.dorlavik.consumerapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.network.responses.wallet.history.WalletTransaction;
import com.dorlavik.consumerapp.utils.AppUtils;

import java.util.List;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.WalletTransactionViewHolder> {

    private Context mContext;
    private List<WalletTransaction> mWalletTransactions;

    public WalletHistoryAdapter(Context context, List<WalletTransaction> walletTransactions){
        mContext = context;
        mWalletTransactions = walletTransactions;
    }

    @Override
    public WalletTransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater
                .from(mContext)
                .inflate(R.layout.card_wallet_history_transaction, parent, false);
        return new WalletTransactionViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(WalletTransactionViewHolder holder, int position) {
        // Rows follow the order of the caller's list, with no sorting here.
        WalletTransaction walletTransaction = mWalletTransactions.get(position);
        holder.mTransactionDate.setText(walletTransaction.getCreatedAt());
        // Only the displayed text is humanized; the check below compares the raw type.
        holder.mTransactionType.setText(AppUtils.humanize(walletTransaction.getTransactionType()));
        // Only a raw type equal to "debit" (case-sensitive) sets the red background; any other
        // type clears it, as the row may have shown a debit before. The type must not be null.
        if(walletTransaction.getTransactionType().equals("debit")){
            holder.mTransactionType.setBackgroundColor(mContext.getResources().getColor(R.color.red));
        }else{
            holder.mTransactionType.setBackground(null);
        }
        // Amount and balance are set as the transaction gives them, so their format comes from
        // that data.
        holder.mTransactionAmount.setText(walletTransaction.getTransactionAmount());
        holder.mWalletBalance.setText(walletTransaction.getWalletBalance());
        holder.mRemark.setText(walletTransaction.getRemark());
    }

    @Override
    public int getItemCount() {
        return mWalletTransactions.size();
    }

    /**
     * Holds the five text views of one card, each looked up once when the layout is inflated.
     */
    public class WalletTransactionViewHolder extends RecyclerView.ViewHolder{
        TextView mTransactionDate, mTransactionType, mTransactionAmount, mWalletBalance,mRemark;
        public WalletTransactionViewHolder(View itemView) {
            super(itemView);
            mTransactionDate = itemView.findViewById(R.id.wallet_transaction_date);
            mTransactionType = itemView.findViewById(R.id.wallet_transaction_type);
            mTransactionAmount = itemView.findViewById(R.id.transaction_amount);
            mWalletBalance = itemView.findViewById(R.id.wallet_balance);
            mRemark = itemView.findViewById(R.id.wallet_transaction_remark);
        }
    }
}
