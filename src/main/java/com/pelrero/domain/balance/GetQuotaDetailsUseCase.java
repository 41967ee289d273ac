/*
 * Looks up one donut by id in the balance of a phone number and returns it, paired with that
 * number, as a QuotaDetails. The executor and post-execution thread go to the UseCase base, which
 * decides where the work and its delivery run.
 */
package com.pelrero.domain.balance;

import com.pelrero.data.balance.BalanceRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetQuotaDetailsUseCase extends UseCase<QuotaDetails> {

	private final BalanceRepository balanceRepository;
	
	@Inject
	public GetQuotaDetailsUseCase(UseCaseExecutor useCaseExecutor, PostExecutionThread postExecutionThread,
								  BalanceRepository balanceRepository) {
		super(useCaseExecutor, postExecutionThread);
		this.balanceRepository = balanceRepository;
	}
	
	@Override
	protected Observable<QuotaDetails> buildUseCaseObservable(Object... args) {
		// args must hold a String at index 0 and an Integer at index 1; other types fail the casts
		// with ClassCastException.
		String msisdn = (String) args[0];
		int donutId = (int) args[1];

		return balanceRepository.getBalance(msisdn)
				.flatMapObservable(balance -> Observable.fromIterable(balance.getDonuts())
						.filter(donut -> donut.getId().intValue() == donutId).firstOrError()
						.map(donut -> {
							QuotaDetails quotaDetails = new QuotaDetails();
							quotaDetails.setMsisdn(msisdn);
							quotaDetails.setDonut(donut);
							return quotaDetails;
						}).toObservable()
				);
	}

}
